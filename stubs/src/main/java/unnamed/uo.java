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

	/** Tills dirt or grass with air above into farmland (not from below), wearing one point. */
	public boolean a(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		int id = world.a(x, y, z);
		if (side == 0 || world.a(x, y + 1, z) != 0 || (id != amq.dirt.cm && id != amq.grass.cm))
			return false;
		world.d(x, y, z, amq.farmland.cm, 0);
		stack.b(stack.j() + 1);
		return true;
	}
}
