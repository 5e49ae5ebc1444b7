// Stands in for the loader's tick kinds: WORLD ticks carry the world, RENDER ticks the partial tick.
package cpw.mods.fml.common;

public enum TickType {
	WORLD, RENDER
}
