// Stands in for the loader's post-init event (the mod only takes it as a parameter).
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent {
}
