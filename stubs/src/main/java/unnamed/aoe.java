// Stand-in for the game's axis-aligned bounding box (obfuscated name aoe), written from the mod's calls.
package unnamed;

public class aoe
{
	/** Pool that hands out boxes. */
	public static class Pool
	{
		public aoe a(double x1, double y1, double z1, double x2, double y2, double z2)
		{
			return new aoe(x1, y1, z1, x2, y2, z2);
		}
	}

	private static final Pool pool = new Pool();

	public double a, b, c, d, e, f;

	aoe(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		a = x1; b = y1; c = z1; d = x2; e = y2; f = z2;
	}

	public static aoe a(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		return new aoe(x1, y1, z1, x2, y2, z2);
	}

	public static Pool a()
	{
		return pool;
	}

	/** Overlaps the other box. */
	public boolean a(aoe o)
	{
		return o.d > a && o.a < d && o.e > b && o.b < e && o.f > c && o.c < f;
	}

	/** Point inside. */
	public boolean contains(double x, double y, double z)
	{
		return x >= a && x <= d && y >= b && y <= e && z >= c && z <= f;
	}

	/** Where the segment from-to first enters this box, as a block hit at x, y, z; null if it misses. */
	aoh clip(aoj from, aoj to, int x, int y, int z)
	{
		double t0 = 0, t1 = 1;
		double[] o = { from.a, from.b, from.c }, dd = { to.a - from.a, to.b - from.b, to.c - from.c };
		double[] lo = { a, b, c }, hi = { d, e, f };
		int side = -1;
		for (int i = 0; i < 3; i++)
		{
			if (dd[i] == 0)
			{
				if (o[i] < lo[i] || o[i] > hi[i])
					return null;
				continue;
			}
			double ta = (lo[i] - o[i]) / dd[i], tb = (hi[i] - o[i]) / dd[i];
			int enterSide = dd[i] > 0 ? new int[] { 4, 0, 2 }[i] : new int[] { 5, 1, 3 }[i];
			if (ta > tb) { double tt = ta; ta = tb; tb = tt; }
			if (ta > t0) { t0 = ta; side = enterSide; }
			if (tb < t1) t1 = tb;
			if (t0 > t1)
				return null;
		}
		return new aoh(x, y, z, side < 0 ? 0 : side);
	}
}
