/*
 * Implements /spawn as a delayed teleport: after checking the sender is a player and spawn
 * teleporting is enabled, it registers a new TickHandler on the FML event bus. The handler counts
 * server ticks, cancels if the player moves or loses health, and once the delay is reached moves
 * the player to the Overworld spawn and unregisters itself.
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

public class SpawnCommand extends CommandBase {

    private static final int DEFAULT_DELAY = 300;

    @Override
    public String func_71517_b() {
        return "spawn";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/spawn - Teleport to spawn after a delay.";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (!(sender instanceof EntityPlayerMP)) {
            sender.func_145747_a(new ChatComponentText("Only players can use this command."));
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) sender;

        if (!SwagWarpsConfig.teleportEnabled) {
            player.func_145747_a(new ChatComponentText("Spawn teleportation is currently disabled."));
            return;
        }

        // Seconds become ticks at 20 per second, so the default 15 gives 300; the value is fixed
        // here, so changing the delay later does not affect a countdown already running.
        int delay = SwagWarpsConfig.teleportDelay * 20;
        player.func_145747_a(new ChatComponentText("Teleporting to spawn in " + SwagWarpsConfig.teleportDelay + " seconds..."));

        // Register the tick handler
        FMLCommonHandler.instance().bus().register(new TickHandler(player, delay));
    }

    /**
     * One instance per /spawn call, so repeated calls run separate countdowns; position and health
     * are captured at construction as the baseline for the cancel checks.
     */
    public static class TickHandler {
        private final EntityPlayerMP player;
        private int ticks;
        private final Vec3 startPosition;
        private final float startHealth;
        private boolean cancelled;
        private final int maxTicks;

        public TickHandler(EntityPlayerMP player, int maxTicks) {
            this.ticks = 0;
            this.cancelled = false;
            this.player = player;
            this.startPosition = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u, player.field_70161_v);
            this.startHealth = player.func_110143_aJ();
            this.maxTicks = maxTicks;
        }

        @SubscribeEvent
        public void onServerTick(TickEvent.ServerTickEvent event) {
            if (event.phase == TickEvent.Phase.START) {
                if (this.cancelled) return; // Stop further processing if teleport has already been cancelled.

                // The tick is counted before the checks, so with a delay of 0 the first tick
                // already reaches maxTicks and the player teleports then if not moved or hurt.
                ticks++;

                String cancelMessage = null;
                // Movement is tested first, so a player who both moved and was hurt gets the
                // movement message.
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
                    this.teleportToSpawn();
                }
            }
        }

        /**
         * Uses straight-line distance from the start, so a change in any axis above 0.1 blocks,
         * falling included, cancels.
         */
        private boolean hasMoved() {
            Vec3 currentPosition = Vec3.func_72443_a(player.field_70165_t, player.field_70163_u, player.field_70161_v);
            return this.startPosition.func_72438_d(currentPosition) > 0.1; // Detect any movement beyond a small threshold
        }

        /**
         * Only a drop below the starting health counts; healing during the wait does not cancel.
         */
        private boolean hasTakenDamage() {
            return player.func_110143_aJ() < this.startHealth;
        }

        private void teleportToSpawn() {
            // Spawn is in the Overworld, so a player in another dimension is moved there first.
            if (player.field_71093_bK != 0) {
                WorldServer overworld = MinecraftServer.func_71276_C().func_71218_a(0);
                MinecraftServer.func_71276_C().func_71203_ab().transferPlayerToDimension(player, 0, new DirectTeleporter(overworld));
            }

            // The spawn point is read after any transfer, from the world the player is then in.
            ChunkCoordinates spawn = player.field_70170_p.func_72861_E();
            int spawnY = spawn.field_71572_b; // Default to the world spawn height

            // With safe spawn on, Y comes from the top solid or liquid block in the spawn column
            // instead of the stored spawn height.
            if (SwagWarpsConfig.useSafeSpawn) {
                spawnY = player.field_70170_p.func_72825_h(spawn.field_71574_a, spawn.field_71573_c); // Get the highest solid/liquid block
            }

            // Adding 0.5 to x and z puts the player at the centre of the spawn block rather than
            // its corner.
            player.func_70634_a(
                spawn.field_71574_a + 0.5,
                spawnY, // Use the dynamically calculated spawn Y-coordinate or default height
                spawn.field_71573_c + 0.5
            );

            player.func_145747_a(new ChatComponentText("You have been teleported to spawn."));
            FMLCommonHandler.instance().bus().unregister(this); // Unregister this handler to free up resources.
        }
    }

    /**
     * Returning true lets every sender past the permission stage, so any player can run /spawn;
     * non-players are still refused inside the command.
     */
    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return true;
    }

    @Override
    public int compareTo(Object other) {
        return super.compareTo(other);
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

}
