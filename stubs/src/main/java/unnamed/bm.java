// Stand-in for the game's translation helper (obfuscated name bm), written from the mod's calls.
package unnamed;

public class bm
{
	/** Translates a key (no language table here: the key itself). */
	public static String a(String key)
	{
		return key;
	}
}
