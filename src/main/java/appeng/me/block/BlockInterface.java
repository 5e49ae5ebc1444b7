/*
 * Registers the ME Interface block, backed by TileInterface, with texture 14 on every side.
 * Activation with a tile present and player.ah() false opens GUI 6 on client and server and
 * returns true; other clicks return false.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileInterface;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockInterface extends AppEngSubBlock {

	public BlockInterface(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Interface";
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);
		if (tileEntity != null && !player.ah()) {
			player.openGui(AppEng.myInstance, 6, world, x, y, z);
			return true;
		} else
			return false;
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileInterface();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		return 14;
	}

}
