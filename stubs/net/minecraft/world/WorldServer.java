package net.minecraft.world;

import net.minecraft.util.ChunkCoordinates;

/**
 * Stand-in for Minecraft 1.7.10's server world: the world of one dimension.
 */
public class WorldServer extends World {

    public final int dimension;
    /** Nether portals built in this world. */
    public int portals;

    public WorldServer(int dimension, ChunkCoordinates spawn, int groundHeight) {
        super(spawn, groundHeight);
        this.dimension = dimension;
    }

}
