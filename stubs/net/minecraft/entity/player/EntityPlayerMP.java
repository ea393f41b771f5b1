package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.WorldServer;

/**
 * Stand-in for Minecraft 1.7.10's player on the server. The host moves it, hurts it and reads the
 * messages it was sent.
 */
public class EntityPlayerMP extends Entity implements ICommandSender {

    public final String name;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public int field_71093_bK;
    public WorldServer field_70170_p;
    /** Every message this player was sent, oldest first. */
    public final List<String> messages = new ArrayList<>();
    private final int permissionLevel;
    private float health = 20.0F;

    /** Ops have permission level 4, other players 0. */
    public EntityPlayerMP(String name, WorldServer world, int permissionLevel) {
        this.name = name;
        this.field_70170_p = world;
        this.field_71093_bK = world.dimension;
        this.permissionLevel = permissionLevel;
    }

    @Override
    public void func_145747_a(ChatComponentText message) {
        this.messages.add(message.toString());
        System.out.println("[" + this.name + "] " + message);
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return this.permissionLevel >= level;
    }

    /** Health. */
    public float func_110143_aJ() {
        return this.health;
    }

    /** Takes that much health away. */
    public void hurt(float amount) {
        this.health -= amount;
    }

    /** The block the player stands in. */
    public ChunkCoordinates func_82114_b() {
        return new ChunkCoordinates((int) Math.floor(this.field_70165_t), (int) Math.floor(this.field_70163_u), (int) Math.floor(this.field_70161_v));
    }

    /** Moves the player there, in its current world. */
    public void func_70634_a(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

}
