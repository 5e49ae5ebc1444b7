/*
 * Registers the heat vent of the assembler structure, backed by TileAssemblerMB like the
 * containment wall and textured 35 on every side. It shares the wall's activation logic: GUI 5
 * opens server-side only when the structure reports complete.
 */
package appeng.me.block;

import appeng.api.me.tiles.IAssemblerMB;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileAssemblerMB;
import appeng.util.Platform;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockHeatVent extends AppEngSubBlock {

	public BlockHeatVent(AppEngMultiBlock parent) {
		super(parent);
		this.name = "ME Heat Vent";
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);

		if (tileEntity != null && !player.ah()) {
			if (tileEntity instanceof IAssemblerMB) {
				// An incomplete structure returns false and leaves the click unconsumed. A tile
				// that is not an IAssemblerMB still returns true.
				if (!((IAssemblerMB) tileEntity).isComplete())
					return false;

				if (Platform.isServer())
					player.openGui(AppEng.myInstance, 5, world, x, y, z);
			}
			return true;
		} else
			return false;
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		return 35;
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileAssemblerMB();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

}
