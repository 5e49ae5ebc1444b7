// Stand-in for the game's item rarity (obfuscated name vb), written from the mod's calls.
package unnamed;

public class vb
{
	/** Common. */
	public static final vb a = new vb();
	/** Rare. */
	public static final vb c = new vb();
}
