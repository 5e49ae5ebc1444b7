// Stands in for the game's tile-entity special renderer base.
package unnamed;

public abstract class bdx {
	public abstract void a(any tile, double x, double y, double z, float partialTicks);
}
