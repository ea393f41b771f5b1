/*
 * Mod entry point: pre-initialisation loads SwagWarpsConfig from the file FML suggests, which has
 * to happen before any command reads the settings, and each server start registers the eight chat
 * commands. The other lifecycle handlers only print progress to standard output.
 */
package com.pellavo.swagwarps;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

/**
 * The wildcard for acceptable remote versions lets clients join whether or not they have this mod
 * installed, which fits a mod that acts only on the server.
 */
@Mod(modid = SwagWarps.MODID, name = SwagWarps.NAME, version = SwagWarps.VERSION, acceptableRemoteVersions = "*", useMetadata = true, acceptedMinecraftVersions = "[1.7.10]")
public class SwagWarps {

    public static final String MODID = "swagwarps";
    public static final String NAME = "Swag Warps";
    public static final String VERSION = "${version}";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        System.out.println("Swag Warps is loading (server-only mod)...");
        SwagWarpsConfig.loadConfig(event.getSuggestedConfigurationFile());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        System.out.println("Swag Warps has loaded!");
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        System.out.println("Swag Warps has finished loading!");
    }

    @Mod.EventHandler
    public void serverLoad(FMLServerStartingEvent event) {
        // A fresh instance of each command is registered on every server start, and that one
        // instance serves all senders.
        event.registerServerCommand(new SpawnCommand());
        event.registerServerCommand(new ToggleSpawnCommand());
        event.registerServerCommand(new WarpCommand());
        event.registerServerCommand(new WarpsCommand());
        event.registerServerCommand(new SetwarpCommand());
        event.registerServerCommand(new DelwarpCommand());
        event.registerServerCommand(new SetWarpCooldownCommand());
        event.registerServerCommand(new SetSpawnCooldownCommand());
    }

}
