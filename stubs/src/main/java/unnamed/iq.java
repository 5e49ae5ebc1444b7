// Stand-in for the game's server-side player (obfuscated name iq), written from the mod's calls.
package unnamed;

public class iq extends qx
{
	/** Dimension id. */
	public int aq;

	public iq(yc world, String name)
	{
		super(world, name);
		aq = world.u.h;
	}
}
