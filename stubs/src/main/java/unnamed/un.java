// Stand-in for the game's axe item (obfuscated name un), written from the mod's calls.
package unnamed;

public class un extends up
{
	public final uq material;

	public un(int id, uq material)
	{
		super(id);
		this.material = material;
		d(1);
		e(material.uses);
	}

	/** Digs wood fast. */
	public float a(ur stack, amq block)
	{
		return block.material == agi.wood ? material.efficiency : 1.0F;
	}
}
