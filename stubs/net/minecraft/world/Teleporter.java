package net.minecraft.world;

/**
 * Stand-in for Minecraft 1.7.10's teleporter. It places nothing: the mod sets the position itself.
 */
public class Teleporter {

    public Teleporter(WorldServer world) {
    }

}
