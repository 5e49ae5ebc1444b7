/*
 * Registers the export bus block, backed by TileOutputCable. It has the same activation flow as
 * the import bus: facade handling from BlockCableBase first, then orientation cycling with a held
 * IToolWrench, then GUI 9 when player.ah() is false.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.util.Grid;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileOutputCable;

import buildcraft.api.tools.IToolWrench;

import unnamed.any;
import unnamed.qx;
import unnamed.up;
import unnamed.yc;

public class BlockOutputCable extends BlockCableBase {

	public BlockOutputCable(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Export Bus";
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		return IColoredMETile.cableColorTexturesLit[0];
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {

		if (super.onBlockActivated(world, x, y, z, player, side))
			return true;

		any tileEntity = world.q(x, y, z);

		up item;
		// The wrench branch returns true only for a TileOutputCable; any other tile falls through
		// to the GUI check.
		if (player.bS() != null && (item = player.bS().b()) instanceof IToolWrench) {

			any te = world.q(x, y, z);
			if (te instanceof TileOutputCable) {

				TileOutputCable ate = (TileOutputCable) te;

				// Reorienting is followed by markForUpdate, a neighbor notification and a grid
				// update at this block, in that order.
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

		// This is reached only when the base call returned false and the wrench branch did not
		// return.
		if (tileEntity != null && !player.ah()) {
			player.openGui(AppEng.myInstance, 9, world, x, y, z);
			return true;
		} else
			return false;
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileOutputCable();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

}
