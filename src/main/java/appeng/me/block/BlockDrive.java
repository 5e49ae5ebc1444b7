/*
 * Registers the ME Drive block, backed by TileDrive. It follows the ME Chest's activation flow: a
 * held IToolWrench opens GUI 19 when player.ah() is true, and otherwise steps the drive's
 * rotation. Without a wrench and with player.ah() false, the server opens GUI 3.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileDrive;
import appeng.util.Platform;

import buildcraft.api.tools.IToolWrench;

import unnamed.any;
import unnamed.qx;
import unnamed.up;
import unnamed.yc;

public class BlockDrive extends AppEngSubBlock {

	public BlockDrive(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Drive";
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileDrive();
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
		if (s == 2)
			return 7;
		if (s == 3)
			return 24;
		return 5;
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);

		up item;
		if (tileEntity != null && player.bS() != null && (item = player.bS().b()) instanceof IToolWrench) {

			if (player.ah()) {
				player.openGui(AppEng.myInstance, 19, world, x, y, z);
				return true;
			}

			// This relies on the tile being the TileDrive that createNewTileEntity makes.
			TileDrive drive = (TileDrive) tileEntity;
			// Rotation cycles through 0, 1, 2 and 3, and then back to 0. markForUpdate is called
			// only after the value is set.
			drive.rotation++;
			if (drive.rotation >= 4)
				drive.rotation = 0;
			drive.markForUpdate();
			return true;
		}

		if (tileEntity != null && !player.ah()) {

			// The client returns true without opening anything.
			if (Platform.isClient())
				return true;

			player.openGui(AppEng.myInstance, 3, world, x, y, z);

			return true;
		} else
			return false;
	}

}
