// Stand-in for the game's entity (obfuscated name lq), written from the mod's calls.
package unnamed;

public class lq
{
	/** World. */
	public yc p;
	/** Previous position. */
	public double q, r, s;
	/** Position. */
	public double t, u, v;
	/** Yaw, pitch and eye offset. */
	public float z, A, M;

	public lq(yc world)
	{
		p = world;
	}

	/** Sets the position (previous position too). */
	public void b(double x, double y, double z)
	{
		q = t = x;
		r = u = y;
		s = v = z;
	}
}
