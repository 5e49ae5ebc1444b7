// Stand-in for the game's translation helper (obfuscated name bm), written from the mod's calls.
package unnamed;

import cpw.mods.fml.common.registry.LanguageRegistry;

public class bm
{
	/** Translates a key: the language registry's text, or the key itself. */
	public static String a(String key)
	{
		String s = LanguageRegistry.names.get(key);
		return s == null ? key : s;
	}
}
