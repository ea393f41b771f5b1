package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;

/**
 * Stand-in for Forge Mod Loader's common handler, reduced to its event bus.
 */
public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** The bus on which the host posts tick events. */
    public EventBus bus() {
        return this.bus;
    }

}
