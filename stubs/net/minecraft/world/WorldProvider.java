package net.minecraft.world;

/**
 * Stand-in for Minecraft 1.7.10's world provider, reduced to the dimension's name.
 */
public class WorldProvider {

    private final String name;

    public WorldProvider(String name) {
        this.name = name;
    }

    /** The dimension's name. */
    public String func_80007_l() {
        return this.name;
    }

}
