/*
 * Defines the pattern encoder sub-block. Each placed block is paired with a TilePatternEncoder,
 * activation opens GUI 2 through the mod instance, and a texture index is chosen per side.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TilePatternEncoder;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockPatternEncoder extends AppEngSubBlock
{

	public BlockPatternEncoder(AppEngMultiBlock mb) {
		super(mb);
		name = "ME Pattern Encoder";
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z,
			qx entityplayer, int side) {
		any tile = world.q(x, y, z);
		// A null value from world.q or a true player.ah() leaves the GUI closed and returns false.
		if (tile == null || entityplayer.ah())
			return false;
		entityplayer.openGui(AppEng.myInstance, 2, world, x, y, z);
		return true;
	}	
	
	@Override
	public any createNewTileEntity(yc world) {
		return new TilePatternEncoder();
	}
	
	@Override
	public boolean hasTileEntity() { return true; }

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// Side 0 maps to texture 0, side 1 to 16, and any other side value to 5.
		if ( side == 0 )
			return 0;
		else if ( side == 1 )
			return 16;
		return 5;
	}
	
}
