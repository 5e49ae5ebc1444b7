// Stand-in for the game's ray-trace hit result (obfuscated name aoh), written from the mod's calls.
package unnamed;

public class aoh
{
	/** Hit type. */
	public aoi a = aoi.a;
	/** Block position and side hit. */
	public int b, c, d, e;

	public aoh(int x, int y, int z, int side)
	{
		b = x; c = y; d = z; e = side;
	}
}
