// Stand-in for the game's pickaxe item (obfuscated name uy), written from the mod's calls.
package unnamed;

public class uy extends up
{
	public final uq material;

	public uy(int id, uq material)
	{
		super(id);
		this.material = material;
		d(1);
		e(material.uses);
	}

	/** Digs rock and iron fast. */
	public float a(ur stack, amq block)
	{
		return a(block) ? material.efficiency : 1.0F;
	}

	/** Harvests rock and iron. */
	public boolean a(amq block)
	{
		return block.material == agi.e || block.material == agi.f;
	}
}
