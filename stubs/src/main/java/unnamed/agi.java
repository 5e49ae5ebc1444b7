// Stand-in for the game's block material (obfuscated name agi), written from the mod's calls.
package unnamed;

public class agi
{
	/** Air. */
	public static final agi a = new agi();
	/** Rock. */
	public static final agi e = new agi();
	/** Iron (machines). */
	public static final agi f = new agi();
	/** Water. */
	public static final agi h = new agi();
	/** Lava. */
	public static final agi i = new agi();
}
