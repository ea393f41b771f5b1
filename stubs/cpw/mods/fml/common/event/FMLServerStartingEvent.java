package cpw.mods.fml.common.event;

import net.minecraft.command.CommandBase;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Forge Mod Loader's server starting event, reduced to command registration.
 */
public class FMLServerStartingEvent {

    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }

    /** Puts the command into the server's command table under its name. */
    public void registerServerCommand(CommandBase command) {
        this.server.commands.put(command.func_71517_b(), command);
    }

}
