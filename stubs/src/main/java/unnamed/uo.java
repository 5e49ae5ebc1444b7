// Stand-in for the game's hoe item (obfuscated name uo), written from the mod's calls.
package unnamed;

public class uo extends up
{
	public final uq material;

	public uo(int id, uq material)
	{
		super(id);
		this.material = material;
		d(1);
		e(material.uses);
	}
}
