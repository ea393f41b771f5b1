package cpw.mods.fml.common.event;

import java.io.File;

/**
 * Stand-in for Forge Mod Loader's pre-init event, reduced to the mod's suggested config file.
 */
public class FMLPreInitializationEvent {

    private final File configFile;

    /** Makes the config folder under the server's folder first, as the loader does. */
    public FMLPreInitializationEvent(File serverDir, String modId) {
        File configDir = new File(serverDir, "config");
        configDir.mkdirs();
        this.configFile = new File(configDir, modId + ".cfg");
    }

    /** config/&lt;modid&gt;.cfg under the server's folder. */
    public File getSuggestedConfigurationFile() {
        return this.configFile;
    }

}
