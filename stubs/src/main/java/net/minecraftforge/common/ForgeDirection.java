// Stands in for Forge's direction enum: the six sides in side-number order, then UNKNOWN.
package net.minecraftforge.common;

public enum ForgeDirection {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0), UNKNOWN(0, 0, 0);

	private static final int[] opposite = { 1, 0, 3, 2, 5, 4, 6 };

	public final int offsetX;
	public final int offsetY;
	public final int offsetZ;

	ForgeDirection(int x, int y, int z) {
		offsetX = x;
		offsetY = y;
		offsetZ = z;
	}

	public static ForgeDirection getOrientation(int id) {
		if (id >= 0 && id < 6)
			return values()[id];
		return UNKNOWN;
	}

	public ForgeDirection getOpposite() {
		return values()[opposite[ordinal()]];
	}
}
