/*
 * Registers the crafting monitor block, backed by TileCraftingMonitor. On the server, activation
 * checks the tile's grid and then its power. Only when both pass does it open GUI 21 and register
 * the player with the grid through addCraftingPlayer. Each failed check sends the player a message
 * instead.
 */
package appeng.me.block;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileCraftingMonitor;
import appeng.util.Platform;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockCraftingMonitor extends AppEngSubBlock {

	public BlockCraftingMonitor(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Crafting Monitor";
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);
		if (tileEntity != null && !player.ah()) {
			// The client returns true without acting, so the checks and messages run only on the
			// server.
			if (Platform.isClient())
				return true;

			// This relies on the tile being an IGridTileEntity.
			IGridTileEntity gte = (IGridTileEntity) tileEntity;
			// player.a(String): chat message to the player
			if (gte.getGrid() == null)
				player.a("Unable to communicate with controller.");
			else if (!gte.isPowered())
				player.a("Crafting Monitor has no power.");
			else {
				player.openGui(AppEng.myInstance, 21, world, x, y, z);
				// The grid is fetched again after the GUI opens and null-checked before
				// addCraftingPlayer is called.
				IGridInterface gi = gte.getGrid();
				if (gi != null)
					gi.addCraftingPlayer(player);
			}
			return true;
		} else
			return false;
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileCraftingMonitor();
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
		// Only side 2 gets texture 70; the remaining horizontal sides use 5.
		if (s == 2)
			return 70;

		return 5;

	}

}
