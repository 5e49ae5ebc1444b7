// Stand-in for the game's pickaxe item (obfuscated name uy), written from the mod's calls.
package unnamed;

public class uy extends up
{
	public uy(int id, uq material)
	{
		super(id);
		d(1);
		e(material.uses);
	}
}
