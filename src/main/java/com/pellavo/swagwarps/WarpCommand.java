/*
 * Implements /warp as a delayed teleport to a named warp: after checking the sender is a player
 * and the warp exists, it registers a WarpTickHandler on the FML event bus that counts server
 * ticks for that warp's cooldown. The handler cancels if the player moves or loses health, and
 * when the count is reached it looks the warp up again, transfers the player to its dimension if
 * needed, places them there and unregisters itself. The spawn-enabled flag is not consulted, so
 * disabling /spawn leaves /warp working.
 */
package com.pellavo.swagwarps;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.Vec3;
import net.minecraft.world.WorldServer;

public class WarpCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "warp";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/warp <warp_name>";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (!(sender instanceof EntityPlayerMP)) {
            sender.func_145747_a(new ChatComponentText("Only players can use this command."));
            return;
        }

        // Exactly one argument is required, and it is matched case-sensitively against stored warp
        // names.
        if (args.length != 1) {
            sender.func_145747_a(new ChatComponentText("Usage: /warp <warp_name>"));
            return;
        }

        String warpName = args[0];
        EntityPlayerMP player = (EntityPlayerMP) sender;
        ChunkCoordinates warpCoords = SwagWarpsConfig.getWarp(warpName);

        if (warpCoords == null) {
            player.func_145747_a(new ChatComponentText("That warp does not exist."));
            return;
        }

        // This is the warp's own cooldown, or the global delay when it has none; the handler reads
        // it again when constructed.
        int cooldown = SwagWarpsConfig.getWarpCooldown(warpName);
        player.func_145747_a(new ChatComponentText("Teleporting to " + warpName + " in " + cooldown + " seconds..."));

        // Register the tick handler
        FMLCommonHandler.instance().bus().register(new WarpTickHandler(player, warpName));
    }

    /**
     * One instance per pending request, holding the warp's name rather than its coordinates, plus
     * the player's starting position and health for the cancel checks.
     */
    public static class WarpTickHandler {
        private final EntityPlayerMP player;
        private final String warpName;
        private int ticks;
        private final Vec3 startPosition;
        private final float startHealth;
        private boolean cancelled;
        private final int maxTicks;

        public WarpTickHandler(EntityPlayerMP player, String warpName) {
            this.ticks = 0;
            this.cancelled = false;
            this.player = player;
            this.warpName = warpName;
            this.startPosition = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u, player.field_70161_v);
            this.startHealth = player.func_110143_aJ();
            // For example, a 10 second cooldown gives 200 ticks, and a cooldown of 0 teleports on
            // the first tick that passes the movement and damage checks.
            this.maxTicks = SwagWarpsConfig.getWarpCooldown(warpName) * 20; // Convert seconds to ticks
        }

        @SubscribeEvent
        public void onServerTick(TickEvent.ServerTickEvent event) {
            if (event.phase == TickEvent.Phase.START) {
                if (this.cancelled) return; // Stop further processing if teleport has already been cancelled.

                ticks++;

                String cancelMessage = null;
                if (this.hasMoved()) {
                    cancelMessage = "Teleport cancelled due to movement.";
                } else if (this.hasTakenDamage()) {
                    cancelMessage = "Teleport cancelled due to damage.";
                }

                if (cancelMessage != null) {
                    player.func_145747_a(new ChatComponentText(cancelMessage));
                    FMLCommonHandler.instance().bus().unregister(this); // Unregister this handler
                    this.cancelled = true; // Mark as cancelled to prevent further spam
                    return;
                }

                if (ticks >= this.maxTicks) {
                    this.teleportToWarp();
                }
            }
        }

        private boolean hasMoved() {
            Vec3 currentPosition = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u, player.field_70161_v);
            return this.startPosition.func_72438_d(currentPosition) > 0.1; // Detect any movement beyond a small threshold
        }

        private boolean hasTakenDamage() {
            return player.func_110143_aJ() < this.startHealth;
        }

        private void teleportToWarp() {
            // The warp is fetched again at teleport time, so one deleted during the countdown
            // aborts with a message, and one reset by /setwarp sends the player to its new place.
            ChunkCoordinates warpCoords = SwagWarpsConfig.getWarp(this.warpName);

            if (warpCoords == null) {
                this.player.func_145747_a(new ChatComponentText("That warp does not exist."));
                FMLCommonHandler.instance().bus().unregister(this); // Unregister this handler to free up resources.
                return;
            }

            // Get the warp dimension
            int warpDimension = SwagWarpsConfig.getWarpDimension(this.warpName);

            // If player is in a different dimension, transfer them to the warp dimension
            if (this.player.field_71093_bK != warpDimension) {
                // If the server returns no world for that dimension, the teleport is abandoned
                // with a message and the handler unregistered.
                WorldServer warpWorld = MinecraftServer.func_71276_C().func_71218_a(warpDimension);
                if (warpWorld != null) {
                    MinecraftServer.func_71276_C().func_71203_ab().transferPlayerToDimension(this.player, warpDimension, new DirectTeleporter(warpWorld));
                } else {
                    this.player.func_145747_a(new ChatComponentText("The dimension for that warp is not currently available."));
                    FMLCommonHandler.instance().bus().unregister(this);
                    return;
                }
            }

            // Teleport the player to the warp coordinates
            this.player.func_70634_a(
                    warpCoords.field_71574_a + 0.5,
                    warpCoords.field_71572_b,
                    warpCoords.field_71573_c + 0.5
            );

            // The player now stands at the warp block's centre, 0.5 added to x and z, at the
            // stored Y with no safe-height search as /spawn has.
            this.player.func_145747_a(new ChatComponentText("You have been teleported to " + this.warpName + "."));
            FMLCommonHandler.instance().bus().unregister(this); // Unregister this handler to free up resources.
        }
    }

    /**
     * Returning true lets every sender past the permission stage; non-players are still refused in
     * the command body.
     */
    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return true;
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

}
