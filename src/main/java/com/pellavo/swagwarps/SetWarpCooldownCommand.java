/*
 * Handles /setwarpcooldown, which gives one existing warp its own countdown in seconds: it checks
 * the warp exists, parses and bounds the number, then stores it through SwagWarpsConfig, which
 * saves the file.
 */
package com.pellavo.swagwarps;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;

public class SetWarpCooldownCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "setwarpcooldown";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/setwarpcooldown <warp> <seconds>";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length != 2) {
            sender.func_145747_a(new ChatComponentText("Usage: " + this.func_71518_a(sender)));
            return;
        }

        // setWarpCooldown accepts any name, so this check is what keeps cooldowns from being
        // stored for warps that do not exist.
        ChunkCoordinates warpCoords = SwagWarpsConfig.getWarp(args[0]);
        if (warpCoords == null) {
            sender.func_145747_a(new ChatComponentText("That warp does not exist."));
            return;
        }

        Integer seconds = this.parseSeconds(sender, args[1]);
        if (seconds == null) return;

        SwagWarpsConfig.setWarpCooldown(args[0], seconds);
        sender.func_145747_a(new ChatComponentText("Cooldown for " + args[0] + " set to " + seconds + " seconds."));
    }

    /**
     * Returns the value when it parses and lies in 0..300, otherwise tells the sender and returns
     * null, which the caller treats as stop; for example "45" gives 45, while "-5" or "abc" give
     * null.
     */
    private Integer parseSeconds(ICommandSender sender, String input) {
        try {
            int seconds = Integer.parseInt(input);
            if (seconds < 0 || seconds > 300) throw new NumberFormatException();
            return seconds;
        } catch (NumberFormatException e) {
            sender.func_145747_a(new ChatComponentText("Seconds must be a whole number from 0 to 300."));
            return null;
        }
    }

    @Override
    public int func_82362_a() {
        return 4;
    }

}
