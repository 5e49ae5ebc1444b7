/*
 * Registers the ME IO Port block, backed by TileIOPort. Activation with a tile present and
 * player.ah() false opens GUI 20 on both sides and returns true. Top and bottom have their own
 * textures, and the other four sides use 52.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileIOPort;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockIOPort extends AppEngSubBlock {

	public BlockIOPort(AppEngMultiBlock parent) {
		super(parent);
		name = "ME IO Port";
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);
		if (tileEntity != null && !player.ah()) {
			player.openGui(AppEng.myInstance, 20, world, x, y, z);
			return true;
		} else
			return false;
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileIOPort();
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
			return 53;
		return 52;
	}

}
