// Stand-in for the game's network packet (obfuscated name ef), written from the mod's calls.
package unnamed;

public abstract class ef
{
	/** Chunk data packet (sent with the chunk). */
	public boolean r;
}
