/*
 * Registers an uncolored cable block backed by TileColorlessCable, with texture 85 on every side.
 * It inherits facade handling from BlockCableBase. After the base neighbor-change handling, it
 * calls world.i on its own position, as the colored and dark cables do.
 */
package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileColorlessCable;

import unnamed.any;
import unnamed.yc;

public class BlockColorlessCable extends BlockCableBase {

	public BlockColorlessCable(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Cable";
	}

	@Override
	public void onNeighborBlockChange(yc world, int x, int y, int z, int blockid) {
		super.onNeighborBlockChange(world, x, y, z, blockid);
		// notify neighbours of the change
		world.i(x, y, z);
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileColorlessCable();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		return 85;
	}

}
