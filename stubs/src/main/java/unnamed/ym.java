// Stand-in for the game's block-access view of a world (obfuscated name ym), written from the mod's calls.
package unnamed;

public interface ym
{
	/** Block id. */
	int a(int x, int y, int z);

	/** Metadata. */
	int h(int x, int y, int z);

	/** Tile entity or null. */
	any q(int x, int y, int z);
}
