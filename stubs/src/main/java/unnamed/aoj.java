// Stand-in for the game's 3-D vector (obfuscated name aoj), written from the mod's calls.
package unnamed;

public class aoj
{
	public double a, b, c;
}
