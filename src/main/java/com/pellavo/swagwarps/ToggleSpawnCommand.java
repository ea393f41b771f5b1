/*
 * Handles /togglespawn, which sets the global flag SpawnCommand checks before starting a countdown
 * and then saves it. A player with level-4 permission passes enabled or disabled to set the flag
 * outright, or nothing to flip it; non-players are refused.
 */
package com.pellavo.swagwarps;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

public class ToggleSpawnCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "togglespawn";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/togglespawn [enabled/disabled] - Toggle the ability to use /spawn.";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (sender instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) sender;

            if (!player.func_70003_b(4, this.func_71517_b())) {
                sender.func_145747_a(new ChatComponentText("You don't have permission to use this command."));
                return;
            }

            if (args.length > 0) {
                // The argument is lower-cased, so Enabled or DISABLED also match; any further
                // arguments are ignored.
                String argument = args[0].toLowerCase();
                if (argument.equals("enabled")) {
                    SwagWarpsConfig.teleportEnabled = true;
                    sender.func_145747_a(new ChatComponentText("Spawn teleport is now enabled."));
                } else if (argument.equals("disabled")) {
                    SwagWarpsConfig.teleportEnabled = false;
                    sender.func_145747_a(new ChatComponentText("Spawn teleport is now disabled."));
                } else {
                    sender.func_145747_a(new ChatComponentText("Invalid argument. Use 'enabled' or 'disabled'."));
                    // An unrecognised word returns before the save, leaving both the flag and the
                    // file unchanged.
                    return;
                }
                SwagWarpsConfig.saveConfig();
            } else {
                // With no argument the flag is inverted, so a second call with no argument
                // restores the previous state.
                SwagWarpsConfig.teleportEnabled = !SwagWarpsConfig.teleportEnabled;
                String status = SwagWarpsConfig.teleportEnabled ? "enabled" : "disabled";
                sender.func_145747_a(new ChatComponentText("Spawn teleport is now " + status + "."));
                SwagWarpsConfig.saveConfig();
            }
        } else {
            sender.func_145747_a(new ChatComponentText("Only players can use this command."));
        }
    }

    @Override
    public int compareTo(Object o) {
        return super.compareTo(o);
    }

}
