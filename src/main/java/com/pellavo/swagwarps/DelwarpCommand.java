/*
 * Handles the /delwarp chat command: a player who passes the level-4 permission check names a
 * warp, and it is removed from the shared warp store in SwagWarpsConfig and written to disk.
 * Console and other non-player senders are turned away before any check runs.
 */
package com.pellavo.swagwarps;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;

public class DelwarpCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "delwarp";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/delwarp <name> - Delete an existing warp by name.";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (sender instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) sender;

            // Checks the player against permission level 4 for this command's name, the same level
            // the override at the end returns.
            if (!player.func_70003_b(4, this.func_71517_b())) {
                sender.func_145747_a(new ChatComponentText("You don't have permission to use this command."));
                return;
            }

            if (args.length < 1) {
                sender.func_145747_a(new ChatComponentText("You must specify the name of the warp to delete."));
                return;
            }

            String warpName = args[0];
            ChunkCoordinates warpCoords = SwagWarpsConfig.getWarp(warpName);

            // Looking the warp up first gives an unknown name its own chat reply, since deleteWarp
            // itself only logs to the console.
            if (warpCoords == null) {
                sender.func_145747_a(new ChatComponentText("Warp " + warpName + " does not exist."));
                return;
            }

            SwagWarpsConfig.deleteWarp(warpName);
            SwagWarpsConfig.saveConfig(); // Save changes to disk

            sender.func_145747_a(new ChatComponentText("Warp " + warpName + " has been deleted."));
        } else {
            sender.func_145747_a(new ChatComponentText("Only players can use this command."));
        }
    }

    @Override
    public int func_82362_a() {
        return 4;
    }

}
