/*
 * Handles /setspawncooldown, which sets the global delay in seconds before /spawn teleports and
 * saves it to disk; that delay is also what warps without their own cooldown fall back to and what
 * new warps start with.
 */
package com.pellavo.swagwarps;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;

public class SetSpawnCooldownCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "setspawncooldown";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/setspawncooldown <seconds>";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length != 1) {
            sender.func_145747_a(new ChatComponentText("Usage: " + this.func_71518_a(sender)));
            return;
        }

        try {
            int seconds = Integer.parseInt(args[0]);
            // Out-of-range values reuse the parse-failure path so both get the same reply; 0 to
            // 300 matches the bounds applied when the config is loaded.
            if (seconds < 0 || seconds > 300) throw new NumberFormatException();

            SwagWarpsConfig.teleportDelay = seconds;
            SwagWarpsConfig.saveConfig();
            sender.func_145747_a(new ChatComponentText("Spawn cooldown set to " + seconds + " seconds."));
        } catch (NumberFormatException e) {
            sender.func_145747_a(new ChatComponentText("Seconds must be a whole number from 0 to 300."));
        }
    }

    @Override
    public int func_82362_a() {
        return 4;
    }

}
