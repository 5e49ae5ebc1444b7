// Stand-in for the game's crafting recipe (obfuscated name wp), written from the mod's calls.
package unnamed;

public interface wp
{
	/** The grid matches. */
	boolean a(ry grid, yc world);

	/** Result for the grid. */
	ur a(ry grid);
}
