// Stand-in for the game's ray-trace hit type (obfuscated name aoi), written from the mod's calls.
package unnamed;

public class aoi
{
	/** A block was hit. */
	public static final aoi a = new aoi();
	/** An entity was hit. */
	public static final aoi b = new aoi();
}
