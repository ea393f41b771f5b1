package net.minecraft.world;

import net.minecraft.entity.Entity;

/**
 * Stand-in for Minecraft 1.7.10's teleporter: placing an entity builds a nether portal in the
 * world it arrives in.
 */
public class Teleporter {

    private final WorldServer world;

    public Teleporter(WorldServer world) {
        this.world = world;
    }

    /** Places the entity in a portal, built for it. */
    public void func_77185_a(Entity entity, double x, double y, double z, float yaw) {
        this.world.portals++;
    }

}
