/*
 * Keeps the mod's settings and warp registry in static fields and mirrors them to a Forge
 * Configuration file. loadConfig must run first: it binds the file, reads the general settings and
 * each warp listed under warps, then saves so missing entries get their defaults. Every mutating
 * method here rewrites the file through saveConfig, which does nothing until a config is bound.
 */
package com.pellavo.swagwarps;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ChunkCoordinates;
import net.minecraftforge.common.config.Configuration;

public class SwagWarpsConfig {

    /**
     * Stays null if creating the file fails, since loadConfig returns before assigning it; changes
     * then live in memory only.
     */
    private static Configuration config;
    /**
     * Global delay in seconds for /spawn, and the cooldown given to new warps and to warps with
     * none stored; bounded to 0..300 on load.
     */
    public static int teleportDelay = 15;
    public static boolean teleportEnabled = true;
    public static boolean useSafeSpawn = true;
    /**
     * The three warp maps share keys; getWarpDimension and getWarpCooldown supply 0 and
     * teleportDelay when a name is missing from theirs.
     */
    private static final Map<String, ChunkCoordinates> warps = new HashMap<>();
    private static final Map<String, Integer> warpDimensions = new HashMap<>();
    private static final Map<String, Integer> warpCooldowns = new HashMap<>();

    public static void loadConfig(File configFile) {
        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
            } catch (IOException e) {
                System.err.println("Error creating config file!");
                e.printStackTrace();
                return;
            }
        }

        config = new Configuration(configFile);

        try {
            config.load();

            // Current field values act as defaults, so a fresh file gets 15 seconds, teleport
            // enabled and safe spawn on.
            teleportDelay = config.getInt("Teleport Delay", "general", teleportDelay, 0, 300, "Time in seconds before teleport occurs.");
            teleportEnabled = config.getBoolean("Teleport Enabled", "general", teleportEnabled, "Enable or disable teleportation.");
            useSafeSpawn = config.getBoolean("Use Safe Spawn", "general", useSafeSpawn, "Use the highest solid or liquid block at spawn instead of the raw spawn height.");

            String[] warpNames = config.getStringList("warps", "warps", new String[0], "List of saved warps");
            // Listed names without a matching warps.<name> category are skipped; missing x, y or z
            // default to 0, 64 and 0, and a negative cooldown is stored as 0.
            for (String name : warpNames) {
                if (config.hasCategory("warps." + name)) {
                    int x = config.get("warps." + name, "x", 0).getInt();
                    int y = config.get("warps." + name, "y", 64).getInt();
                    int z = config.get("warps." + name, "z", 0).getInt();
                    int dimension = config.get("warps." + name, "dimension", 0).getInt();
                    int cooldown = config.get("warps." + name, "cooldown", teleportDelay).getInt();

                    warps.put(name, new ChunkCoordinates(x, y, z));
                    warpDimensions.put(name, dimension);
                    warpCooldowns.put(name, Math.max(0, cooldown));
                }
            }

            config.save();
        } catch (Exception e) {
            System.err.println("Error loading SwagWarps config!");
            e.printStackTrace();
        }
    }

    public static void saveConfig() {
        if (config != null) {
            try {
                config.get("general", "Teleport Delay", teleportDelay).set(teleportDelay);
                config.get("general", "Teleport Enabled", teleportEnabled).set(teleportEnabled);
                config.get("general", "Use Safe Spawn", useSafeSpawn).set(useSafeSpawn);

                // The warps category is emptied and rebuilt from the maps, so deleted names drop
                // out of the list written below.
                config.getCategory("warps").clear();

                for (Map.Entry<String, ChunkCoordinates> entry : warps.entrySet()) {
                    String name = entry.getKey();
                    ChunkCoordinates coords = entry.getValue();
                    config.get("warps." + name, "x", coords.field_71574_a).set(coords.field_71574_a);
                    config.get("warps." + name, "y", coords.field_71572_b).set(coords.field_71572_b);
                    config.get("warps." + name, "z", coords.field_71573_c).set(coords.field_71573_c);
                    config.get("warps." + name, "dimension", warpDimensions.get(name)).set(warpDimensions.get(name));
                    config.get("warps." + name, "cooldown", getWarpCooldown(name)).set(getWarpCooldown(name));
                }

                String[] warpNames = warps.keySet().toArray(new String[0]);
                config.get("warps", "warps", new String[0]).set(warpNames);

                config.save();
            } catch (Exception e) {
                System.err.println("Error saving SwagWarps config!");
                e.printStackTrace();
            }
        }
    }

    public static void setWarp(String name, ChunkCoordinates coords, int dimension) {
        warps.put(name, coords);
        warpDimensions.put(name, dimension);
        // Any new or overwritten warp starts with the current global delay as its cooldown.
        warpCooldowns.put(name, teleportDelay);
        String[] warpNames = warps.keySet().toArray(new String[0]);
        if (config != null) {
            config.get("warps", "warps", new String[0]).set(warpNames);
        }
        saveConfig();
    }

    /**
     * Unknown names change nothing and are only logged; a found warp leaves all three maps, its
     * category's properties are cleared, and the file is saved.
     */
    public static void deleteWarp(String name) {
        if (warps.containsKey(name)) {
            warps.remove(name);
            warpDimensions.remove(name);
            warpCooldowns.remove(name);
            if (config != null && config.hasCategory("warps." + name)) {
                config.getCategory("warps." + name).clear();
            }
            saveConfig();
            System.out.println("Warp '" + name + "' has been deleted.");
        } else {
            System.out.println("Warp '" + name + "' not found.");
        }
    }

    public static ChunkCoordinates getWarp(String name) {
        return warps.get(name);
    }

    public static int getWarpDimension(String name) {
        Integer dimension = warpDimensions.get(name);
        return dimension != null ? dimension : 0;
    }

    public static int getWarpCooldown(String name) {
        Integer cooldown = warpCooldowns.get(name);
        return cooldown == null ? teleportDelay : cooldown;
    }

    public static void setWarpCooldown(String name, int seconds) {
        // Negative seconds are stored as 0; the name is not checked against the warp map.
        warpCooldowns.put(name, Math.max(0, seconds));
        saveConfig();
    }

    /**
     * Returns a copy of the map, so callers cannot add or remove warps through it; the coordinate
     * objects are shared.
     */
    public static Map<String, ChunkCoordinates> getAllWarps() {
        return new HashMap<>(warps);
    }

}
