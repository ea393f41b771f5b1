package net.minecraft.util;

/**
 * Stand-in for Minecraft 1.7.10's three-dimensional vector.
 */
public class Vec3 {

    private final double x;
    private final double y;
    private final double z;

    private Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Creates a vector. */
    public static Vec3 func_72443_a(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    /** The Euclidean distance to another vector. */
    public double func_72438_d(Vec3 other) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

}
