package appeng.api;

import net.minecraftforge.common.ForgeDirection;

/**
 * A mutable block position; add moves it in place and returns it, so it chains after copy.
 */
public class WorldCoord {

	public int x;
	public int y;
	public int z;

	public WorldCoord(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public WorldCoord copy() {
		return new WorldCoord(x, y, z);
	}

	public WorldCoord add(ForgeDirection dir, int length) {
		x += dir.offsetX * length;
		y += dir.offsetY * length;
		z += dir.offsetZ * length;
		return this;
	}

	/**
	 * The side of this position that the neighbour o touches, or UNKNOWN if o is not a neighbour.
	 */
	public ForgeDirection DirectionTo(WorldCoord o) {
		int dx = o.x - x;
		int dy = o.y - y;
		int dz = o.z - z;
		for (ForgeDirection d : ForgeDirection.values())
			if (d != ForgeDirection.UNKNOWN && d.offsetX == dx && d.offsetY == dy && d.offsetZ == dz)
				return d;
		return ForgeDirection.UNKNOWN;
	}
}
