// Stand-in for the game's mod-loader utility (ModLoader), written from the mod's calls.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class ModLoader
{
	/** Ids of the other mods present; the host fills it. */
	public static final Set<String> loadedMods = new HashSet<String>();

	public static boolean isModLoaded(String id)
	{
		return loadedMods.contains(id);
	}
}
