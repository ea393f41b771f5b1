package net.minecraftforge.common;

import net.minecraft.world.WorldProvider;

/**
 * Stand-in for Forge's dimension registry, which knows the three dimensions of the game.
 */
public class DimensionManager {

    /** A provider for the dimension; a RuntimeException where none is registered. */
    public static WorldProvider createProviderFor(int dimension) {
        switch (dimension) {
            case 0:
                return new WorldProvider("Overworld");
            case -1:
                return new WorldProvider("Nether");
            case 1:
                return new WorldProvider("The End");
            default:
                throw new RuntimeException("No provider registered for dimension " + dimension);
        }
    }

}
