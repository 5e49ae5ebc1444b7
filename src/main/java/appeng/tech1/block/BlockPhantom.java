/*
 * Placeholder block whose behaviour lives in its TilePhantom. A neighbour change makes the tile
 * recheck whether it still sits on a grinder, and a click is passed to the tile. getDrops here
 * adds nothing, so any crank must come back through the tile.
 */
package appeng.tech1.block;

import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.tech1.tile.TilePhantom;

import java.util.ArrayList;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockPhantom extends AppEngSubBlock {

	public BlockPhantom(AppEngMultiBlock parent) {
		super(parent);
		name = "Phantom Block!";
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public any createNewTileEntity(yc w) {
		return new TilePhantom();
	}

	@Override
	public void onNeighborBlockChange(yc w, int x, int y, int z, int id) {
		any te = w.q(x, y, z);
		if (te instanceof TilePhantom)
			((TilePhantom) te).checkValid();
	}

	@Override
	public void getDrops(yc w, int x, int y, int z, int fortune, ArrayList items) {
	}

	@Override
	public boolean onBlockActivated(yc w, int x, int y, int z, qx player, int side) {
		any te = w.q(x, y, z);
		// Returns true whenever a tile exists and player.ah() is false, even if that tile is not a
		// TilePhantom.
		if (te != null && !player.ah()) {
			if (te instanceof TilePhantom)
				((TilePhantom) te).activateEntity(player);
			return true;
		}
		return false;
	}

}
