// Stand-in for the game's axe item (obfuscated name un), written from the mod's calls.
package unnamed;

public class un extends up
{
	public un(int id, uq material)
	{
		super(id);
		d(1);
		e(material.uses);
	}
}
