// Stand-in for the game's sword item (obfuscated name vu), written from the mod's calls.
package unnamed;

public class vu extends up
{
	public final uq material;

	public vu(int id, uq material)
	{
		super(id);
		this.material = material;
		d(1);
		e(material.uses);
	}

	/** Cuts plants faster than the hand. */
	public float a(ur stack, amq block)
	{
		return block.material == agi.plants ? 1.5F : 1.0F;
	}
}
