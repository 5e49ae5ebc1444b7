// Stand-in for the game's item rarity (obfuscated name vb), written from the mod's calls.
package unnamed;

public class vb
{
	public static final vb a = new vb();
	public static final vb b = new vb();
	public static final vb c = new vb();
	public static final vb d = new vb();
}
