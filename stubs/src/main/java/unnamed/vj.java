// Stand-in for the game's shovel item (obfuscated name vj), written from the mod's calls.
package unnamed;

public class vj extends up
{
	public vj(int id, uq material)
	{
		super(id);
		d(1);
		e(material.uses);
	}
}
