// Stand-in for the game's sword item (obfuscated name vu), written from the mod's calls.
package unnamed;

public class vu extends up
{
	public vu(int id, uq material)
	{
		super(id);
		d(1);
		e(material.uses);
	}
}
