// Stand-in for the game's ore vein generator (obfuscated name aby), written from the mod's calls.
package unnamed;

import java.util.Random;

public class aby
{
	private final int blockId, meta, size;

	public aby(int blockId, int meta, int size)
	{
		this.blockId = blockId;
		this.meta = meta;
		this.size = size;
	}

	/** Places a vein of up to size ore blocks around x, y, z, replacing stone only. */
	public boolean a(yc world, Random r, int x, int y, int z)
	{
		for (int i = 0; i < size; i++)
		{
			if (world.a(x, y, z) == amq.w.cm)
				world.b(x, y, z, blockId, meta);
			switch (r.nextInt(6))
			{
			case 0: x++; break;
			case 1: x--; break;
			case 2: y++; break;
			case 3: y--; break;
			case 4: z++; break;
			default: z--;
			}
		}
		return true;
	}
}
