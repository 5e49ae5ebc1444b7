// Stand-in for the game's living entity (obfuscated name md), written from the mod's calls.
package unnamed;

public class md extends lq
{
	public md(yc world)
	{
		super(world);
	}
}
