/*
 * Registers the level emitter, backed by TileLevelEmitter and built on BlockCableBase like the
 * import and export buses. Activation first offers the click to the base facade handling. A held
 * IToolWrench then cycles the emitter orientation and refreshes its neighbors and the grid.
 * Otherwise GUI 14 opens when player.ah() is false.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.util.Grid;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileLevelEmitter;

import buildcraft.api.tools.IToolWrench;

import unnamed.any;
import unnamed.qx;
import unnamed.up;
import unnamed.yc;

public class BlockLevelEmitter extends BlockCableBase {

	public BlockLevelEmitter(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Level Emitter";
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		// Every side uses the first lit cable texture, as the import and export buses do.
		return IColoredMETile.cableColorTexturesLit[0];
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {

		if (super.onBlockActivated(world, x, y, z, player, side))
			return true;

		any tileEntity = world.q(x, y, z);

		up item;
		// A wrench held on a tile that is not a TileLevelEmitter falls through to the GUI check
		// below.
		if (player.bS() != null && (item = player.bS().b()) instanceof IToolWrench) {

			any te = world.q(x, y, z);
			if (te instanceof TileLevelEmitter) {
				TileLevelEmitter ate = (TileLevelEmitter) te;

				// These steps run in the same order as in the buses: reorient, mark for update,
				// notify neighbors, then trigger a grid update at this position.
				ate.cycleOrientation();
				ate.markForUpdate();
				ate.notifyNeightbors();
				Grid.TriggerGridUpdate(world, x, y, z);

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

		// The GUI opens on client and server alike; there is no Platform check here.
		if (tileEntity != null && !player.ah()) {
			player.openGui(AppEng.myInstance, 14, world, x, y, z);
			return true;
		} else
			return false;
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileLevelEmitter();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

}
