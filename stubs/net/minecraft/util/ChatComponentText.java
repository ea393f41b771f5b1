package net.minecraft.util;

/**
 * Stand-in for Minecraft 1.7.10's plain chat text.
 */
public class ChatComponentText {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    /** The text as the receiver shows it. */
    @Override
    public String toString() {
        return this.text;
    }

}
