/*
 * Registers a colored cable block whose color index lives in cableOffset. The constructor's meta
 * picks the display name from Colors, the lit texture used on all sides, and the color handed to
 * each new TileCable.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileCable;

import unnamed.any;
import unnamed.yc;

public class BlockCable extends BlockCableBase implements IColoredMETile {

	/**
	 * Used as an index into both Colors and cableColorTexturesLit, so it must stay valid for both
	 * arrays.
	 */
	int cableOffset = 0;

	public BlockCable(AppEngMultiBlock parent, int meta) {
		super(parent);
		cableOffset = meta;
		name = "ME Cable - " + Colors[meta];
	}

	@Override
	public void onNeighborBlockChange(yc world, int x, int y, int z, int blockid) {
		super.onNeighborBlockChange(world, x, y, z, blockid);
		// notify neighbours of the change
		world.i(x, y, z);
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileCable(cableOffset);
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		return cableColorTexturesLit[cableOffset];
	}

	@Override
	public void setColor(int color) {
		// Tiles already created were given the old value by value, so they are not updated here.
		cableOffset = color;
	}

	@Override
	public int getColor() {
		return cableOffset;
	}

	@Override
	public boolean isColored() {
		return true;
	}

}
