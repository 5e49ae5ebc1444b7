/*
 * Registers the import bus block, backed by TileInputCable. Activation tries BlockCableBase's
 * facade handling first, then a held IToolWrench that cycles the bus orientation, and finally GUI
 * 9 when player.ah() is false. The export bus shares this flow and the same GUI id.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.util.Grid;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileInputCable;

import buildcraft.api.tools.IToolWrench;

import unnamed.any;
import unnamed.qx;
import unnamed.up;
import unnamed.yc;

public class BlockInputCable extends BlockCableBase {

	public BlockInputCable(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Import Bus";
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		return IColoredMETile.cableColorTexturesLit[0];
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileInputCable();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {

		if (super.onBlockActivated(world, x, y, z, player, side))
			return true;

		any tileEntity = world.q(x, y, z);

		up item;
		// The wrench branch has no player.ah() check, so it takes priority whenever a wrench is
		// held on a TileInputCable.
		if (player.bS() != null && (item = player.bS().b()) instanceof IToolWrench) {

			any te = world.q(x, y, z);
			if (te instanceof TileInputCable) {

				TileInputCable ate = (TileInputCable) te;

				// After the orientation changes, the tile is marked for update, its neighbors are
				// notified, and a grid update is triggered at this position, in that order.
				ate.cycleOrientation();
				ate.markForUpdate();
				ate.notifyNeightbors();
				Grid.TriggerGridUpdate(world, x, y, z);

				// When BCProxy is null this step is skipped, but the bus is still reoriented.
				if (AppEng.BCProxy != null)
					AppEng.BCProxy.wrenchUsed(item, player, x, y, z); // tell
																	// BC
																	// that
																	// a
																	// wrench
																	// was
																	// used.

				return true;
			}
		}

		// This is reached when the base call returned false and the wrench branch did not return.
		if (tileEntity != null && !player.ah()) {
			player.openGui(AppEng.myInstance, 9, world, x, y, z);
			return true;
		} else
			return false;
	}

}
