/*
 * Registers the ME Chest block, backed by TileChest. A held IToolWrench is checked first: with
 * player.ah() true it opens GUI 19, otherwise it steps the tile's rotation. Without a wrench and
 * with player.ah() false, the server opens GUI 1.
 */
package appeng.me.block;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileChest;
import appeng.util.Platform;

import buildcraft.api.tools.IToolWrench;

import unnamed.any;
import unnamed.qx;
import unnamed.up;
import unnamed.yc;

public class BlockChest extends AppEngSubBlock {

	public BlockChest(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Chest";
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		if (s == 0)
			return 0;
		if (s == 1)
			return 3;
		if(s==2)
			return 1;
		return 2;
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);

		up item;
		if (tileEntity != null && player.bS() != null && (item = player.bS().b()) instanceof IToolWrench) {
			
			if(player.ah()){
				player.openGui(AppEng.myInstance, 19, world, x, y, z);
				return true;
			}
			
			// This relies on the tile here being the TileChest that createNewTileEntity makes.
			TileChest chest = (TileChest) tileEntity;
			// Rotation wraps: 3 becomes 4 and is reset to 0, which keeps it in the range 0 to 3
			// before markForUpdate is called.
			chest.rotation++;
			if (chest.rotation >= 4)
				chest.rotation = 0;
			chest.markForUpdate();
			return true;
		}

		if (tileEntity != null && !player.ah()) {
			
			// The client returns true without opening anything, so only the server opens the GUI.
			if (Platform.isClient())
				return true;

			IGridTileEntity gte = (IGridTileEntity) tileEntity;
			if (gte != null)
				player.openGui(AppEng.myInstance, 1, world, x, y, z);

			return true;
		} else
			return false;
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileChest();
	}

}
