// Stand-in for the game's smelting table (obfuscated name wj), written from the mod's calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class wj
{
	private static final wj instance = new wj();
	private final Map<String, ur> results = new HashMap<String, ur>();

	public static wj a()
	{
		return instance;
	}

	/** Smelting an id with a damage value gives out. */
	public void addSmelting(int id, int meta, ur out, float xp)
	{
		results.put(id + ":" + meta, out);
	}

	/** Number of entries. */
	public int count()
	{
		return results.size();
	}
}
