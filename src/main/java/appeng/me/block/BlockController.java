/*
 * Registers the ME Controller block, backed by TileController. Any activation with a tile present
 * and player.ah() false opens GUI 4 and returns true, on client and server alike. Other clicks
 * return false. Top and bottom have their own textures, and every other side uses 5.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileController;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockController extends AppEngSubBlock {

	public BlockController(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Controller";
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileController();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		if (s == 0)
			return 0;
		if (s == 1)
			return 6;
		return 5;
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);
		if (tileEntity != null && !player.ah()) {
			player.openGui(AppEng.myInstance, 4, world, x, y, z);
			return true;
		} else
			return false;
	}

}
