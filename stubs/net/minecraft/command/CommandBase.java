package net.minecraft.command;

/**
 * Stand-in for Minecraft 1.7.10's command base: a named command with a usage line, a body and a
 * required permission level.
 */
public abstract class CommandBase implements Comparable {

    /** The command's name, typed after the slash. */
    public abstract String func_71517_b();

    /** The usage line. */
    public abstract String func_71518_a(ICommandSender sender);

    /** Runs the command. */
    public abstract void func_71515_b(ICommandSender sender, String[] args);

    /** The permission level a sender needs; every command needs 4 unless it says otherwise. */
    public int func_82362_a() {
        return 4;
    }

    /** Whether the sender may use this command. */
    public boolean func_71519_b(ICommandSender sender) {
        return sender.func_70003_b(this.func_82362_a(), this.func_71517_b());
    }

    /** Orders commands by name. */
    @Override
    public int compareTo(Object other) {
        return this.func_71517_b().compareTo(((CommandBase) other).func_71517_b());
    }

}
