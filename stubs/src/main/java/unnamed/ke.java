// Stand-in for the game's math helper (obfuscated name ke), written from the mod's calls.
package unnamed;

public class ke
{
	/** Floor to int. */
	public static int c(double v)
	{
		return (int) Math.floor(v);
	}
}
