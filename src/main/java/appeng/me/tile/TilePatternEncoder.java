package appeng.me.tile;

import appeng.common.AppEngTile;

public class TilePatternEncoder extends AppEngTile {

	@Override
	public int getBlockTextureFromSide(int side) {
		// Bottom and top have their own textures, and the four remaining sides share one.
		if (side == 0)
			return 0;
		if (side == 1)
			return (12 + 4);
		return 5;
	}
}
