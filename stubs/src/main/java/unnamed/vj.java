// Stand-in for the game's shovel item (obfuscated name vj), written from the mod's calls.
package unnamed;

public class vj extends up
{
	public final uq material;

	public vj(int id, uq material)
	{
		super(id);
		this.material = material;
		d(1);
		e(material.uses);
	}

	/** Digs ground and grass fast. */
	public float a(ur stack, amq block)
	{
		return block.material == agi.ground || block.material == agi.grass ? material.efficiency : 1.0F;
	}
}
