package cpw.mods.fml.common.event;

/**
 * Stand-in for Forge Mod Loader's post-init event; the mod reads nothing from it.
 */
public class FMLPostInitializationEvent {
}
