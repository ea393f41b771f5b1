package net.minecraft.command;

import net.minecraft.util.ChatComponentText;

/**
 * Stand-in for Minecraft 1.7.10's command sender: something that is told things and may or may
 * not use a command.
 */
public interface ICommandSender {

    /** Sends a message to this sender. */
    void func_145747_a(ChatComponentText message);

    /** Whether this sender's permission level reaches the given level for the named command. */
    boolean func_70003_b(int level, String command);

}
