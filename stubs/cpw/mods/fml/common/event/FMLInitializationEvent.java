package cpw.mods.fml.common.event;

/**
 * Stand-in for Forge Mod Loader's init event; the mod reads nothing from it.
 */
public class FMLInitializationEvent {
}
