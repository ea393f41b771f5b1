/*
 * Handles /setwarp: a player with level-4 permission names a warp, and it is stored at their
 * current block position and dimension, replacing any warp of that name. Storing goes through
 * SwagWarpsConfig.setWarp, which also writes the config file, so no separate save is made here.
 */
package com.pellavo.swagwarps;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;

public class SetwarpCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "setwarp";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/setwarp <name> - Set a custom warp at your current location.";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (sender instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) sender;

            if (!player.func_70003_b(4, this.func_71517_b())) {
                sender.func_145747_a(new ChatComponentText("You don't have permission to use this command."));
                return;
            }

            if (args.length < 1) {
                sender.func_145747_a(new ChatComponentText("You must specify a warp name."));
                return;
            }

            // The name is used exactly as typed, so it is case-sensitive and extra arguments are
            // ignored; reusing a name overwrites that warp and resets its cooldown to the current
            // global delay.
            String warpName = args[0];
            ChunkCoordinates currentLocation = player.func_82114_b(); // Get player's current location
            int currentDimension = player.field_71093_bK; // Get player's current dimension ID

            // Save the warp along with the current dimension ID
            SwagWarpsConfig.setWarp(warpName, currentLocation, currentDimension);

            player.func_145747_a(new ChatComponentText("Warp " + warpName + " has been set at your current location."));
        } else {
            sender.func_145747_a(new ChatComponentText("Only players can use this command."));
        }
    }

    @Override
    public int func_82362_a() {
        return 4;
    }

}
