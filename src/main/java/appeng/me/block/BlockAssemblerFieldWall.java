/*
 * Registers the containment wall of the assembler structure, backed by TileAssemblerMB and
 * textured 37 on every side. Activation opens GUI 5 only on the server, and only once the tile
 * reports a complete structure.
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

public class BlockAssemblerFieldWall extends AppEngSubBlock {

	public BlockAssemblerFieldWall(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Assembler Containment Wall";
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);
		if (tileEntity != null && !player.ah()) {
			if (tileEntity instanceof IAssemblerMB) {
				// An incomplete structure returns false, so the click is not consumed.
				if (!((IAssemblerMB) tileEntity).isComplete())
					return false;

				// The client still returns true without opening anything. A tile that is not an
				// IAssemblerMB also returns true with no GUI.
				if (Platform.isServer())
					player.openGui(AppEng.myInstance, 5, world, x, y, z);
			}
			return true;
		} else
			return false;
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		return 37;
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
