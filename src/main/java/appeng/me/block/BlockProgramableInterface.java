/*
 * Sets up the programmable interface sub-block with its display name, ties each placed block to a
 * new TileProgramableInterface, and routes activation to a GUI through the mod instance.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileProgramableInterface;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

/**
 * Sub-block with texture 38 on every side, backed by a TileProgramableInterface; a plain
 * right-click opens GUI id 16.
 */
public class BlockProgramableInterface extends AppEngSubBlock {

	public BlockProgramableInterface(AppEngMultiBlock mb) {
		super(mb);
		name = "ME Programable Interface";
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// The side argument is ignored, so all faces share the same texture index.
		return 38;
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);
		// Opening the GUI and returning true go together; a missing value at the coordinates or a
		// true player.ah() returns false with no GUI.
		if (tileEntity != null && !player.ah()) {
			player.openGui(AppEng.myInstance, 16, world, x, y, z);
			return true;
		} else
			return false;
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileProgramableInterface();
	}
	
	@Override
	public boolean hasTileEntity() { return true; }
	
}
