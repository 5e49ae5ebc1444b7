// Stand-in for the game's hoe item (obfuscated name uo), written from the mod's calls.
package unnamed;

public class uo extends up
{
	public uo(int id, uq material)
	{
		super(id);
		d(1);
		e(material.uses);
	}
}
