package net.minecraftforge.common.config;

/**
 * Stand-in for Forge's config property: one entry's value, kept as the text that the file holds.
 * A list keeps one element a line.
 */
public class Property {

    String value;

    Property(String value) {
        this.value = value;
    }

    static String join(String[] values) {
        return String.join("\n", values);
    }

    String[] getStringList() {
        return this.value.isEmpty() ? new String[0] : this.value.split("\n", -1);
    }

    public int getInt() {
        return Integer.parseInt(this.value.trim());
    }

    public void set(int value) {
        this.value = Integer.toString(value);
    }

    public void set(boolean value) {
        this.value = Boolean.toString(value);
    }

    public void set(String[] values) {
        this.value = join(values);
    }

}
