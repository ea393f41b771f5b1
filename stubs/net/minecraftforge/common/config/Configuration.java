/*
 * Holds entries per category in memory; load and save move them through a properties file, and
 * getters create missing entries.
 */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for Forge's config file: categories of named entries, kept in a properties file whose
 * keys are "category/name". A getter creates a missing entry with its default; comments are not
 * kept.
 */
public class Configuration {

    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();

    /**
     * Unlike Forge, whose constructor loads the file itself, this stub reads nothing until load is
     * called.
     */
    public Configuration(File file) {
        this.file = file;
    }

    /** Reads every entry of the file, if there is one. */
    public void load() {
        if (!this.file.exists()) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(this.file.toPath())) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String key : properties.stringPropertyNames()) {
            int slash = key.lastIndexOf('/');
            this.getCategory(key.substring(0, slash)).put(key.substring(slash + 1), new Property(properties.getProperty(key)));
        }
    }

    /** Writes every entry of every category. */
    public void save() {
        Properties properties = new Properties();
        for (Map.Entry<String, Map<String, Property>> category : this.categories.entrySet()) {
            for (Map.Entry<String, Property> entry : category.getValue().entrySet()) {
                properties.setProperty(category.getKey() + "/" + entry.getKey(), entry.getValue().value);
            }
        }
        try (OutputStream out = Files.newOutputStream(this.file.toPath())) {
            properties.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean hasCategory(String category) {
        return this.categories.containsKey(category);
    }

    /** The category's entries by name, made empty if missing. */
    public Map<String, Property> getCategory(String category) {
        return this.categories.computeIfAbsent(category, k -> new LinkedHashMap<>());
    }

    public Property get(String category, String key, int defaultValue) {
        return this.get(category, key, Integer.toString(defaultValue));
    }

    public Property get(String category, String key, boolean defaultValue) {
        return this.get(category, key, Boolean.toString(defaultValue));
    }

    public Property get(String category, String key, String[] defaultValue) {
        return this.get(category, key, Property.join(defaultValue));
    }

    private Property get(String category, String key, String defaultValue) {
        return this.getCategory(category).computeIfAbsent(key, k -> new Property(defaultValue));
    }

    /** The stored value, kept within min and max. */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        return Math.max(minValue, Math.min(maxValue, this.get(category, name, defaultValue).getInt()));
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        // Text other than "true" gives false here, whereas Forge returns the default for a value
        // that is not a boolean.
        return Boolean.parseBoolean(this.get(category, name, defaultValue).value.trim());
    }

    public String[] getStringList(String name, String category, String[] defaultValue, String comment) {
        return this.get(category, name, defaultValue).getStringList();
    }

}
