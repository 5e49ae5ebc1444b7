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
	public static final agi h = new agi();
	public static final agi i = new agi();
	/** Ground (dirt), grass, wood and plants: what the shovel, hoe, axe and sword work on. */
	public static final agi ground = new agi();
	public static final agi grass = new agi();
	public static final agi wood = new agi();
	public static final agi plants = new agi();

	/** Rock and iron drop only when mined with a tool that can harvest them. */
	public boolean needsTool()
	{
		return this == e || this == f;
	}
}
