// Stand-in for the game's dropped-item entity (obfuscated name px), written from the mod's calls.
package unnamed;

public class px extends lq
{
	private final ur stack;

	public px(yc world, double x, double y, double z, ur stack)
	{
		super(world);
		b(x, y, z);
		this.stack = stack;
	}

	/** The dropped stack. */
	public ur d()
	{
		return stack;
	}
}
