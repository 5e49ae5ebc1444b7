package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileDarkCable;

import unnamed.any;
import unnamed.yc;

/**
 * Registers the dark cable block, backed by TileDarkCable. It reports itself as colored, yet
 * getColor always returns 0, setColor has no effect, and every side uses
 * cableColorTexturesDark[0], so its color and look never change.
 */
public class BlockDarkCable extends BlockCableBase implements IColoredMETile {

	public BlockDarkCable(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Dark Cable";
	}

	@Override
	public void onNeighborBlockChange(yc world, int x, int y, int z, int blockid) {
		super.onNeighborBlockChange(world, x, y, z, blockid);
		// notify neighbours of the change
		world.i(x, y, z);
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileDarkCable();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		return cableColorTexturesDark[0];
	}

	@Override
	public void setColor(int color) {
	}

	@Override
	public int getColor() {
		// The value 0 matches the index of the dark texture used in getBlockTextureFromSide.
		return 0;
	}

	@Override
	public boolean isColored() {
		return true;
	}

}
