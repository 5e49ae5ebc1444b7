/*
 * Registers the block named ME Pattern Provider, backed by a TileAssembler tile entity. When it is
 * activated with a tile present and player.ah() false, it opens GUI id 5, the same id that the
 * containment wall and heat vent use.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileAssembler;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockAssembler extends AppEngSubBlock {

	public BlockAssembler(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Pattern Provider";
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileAssembler();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		// Sides 0 and 1 each have their own texture index, and sides 2 to 5 all share index 19.
		if (side == 0)
			return 0;
		if (side == 1)
			return 6;
		return 19;
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);
		// player.ah(): sneaking
		if (tileEntity != null && !player.ah()) {
			// The GUI opens on client and server alike here, while the wall and vent open it only
			// on the server.
			player.openGui(AppEng.myInstance, 5, world, x, y, z);
			return true;
		} else
			return false;
	}

}
