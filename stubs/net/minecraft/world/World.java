package net.minecraft.world;

import net.minecraft.util.ChunkCoordinates;

/**
 * Stand-in for Minecraft 1.7.10's world: a flat world with a spawn point and one ground height.
 */
public class World {

    private final ChunkCoordinates spawn;
    private final int groundHeight;

    public World(ChunkCoordinates spawn, int groundHeight) {
        this.spawn = spawn;
        this.groundHeight = groundHeight;
    }

    /** The spawn point. */
    public ChunkCoordinates func_72861_E() {
        return new ChunkCoordinates(this.spawn.field_71574_a, this.spawn.field_71572_b, this.spawn.field_71573_c);
    }

    /** The height of the top solid or liquid block at x, z: the ground, everywhere. */
    public int func_72825_h(int x, int z) {
        return this.groundHeight;
    }

}
