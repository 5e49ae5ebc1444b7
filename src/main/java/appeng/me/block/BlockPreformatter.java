/*
 * Defines the preformatter sub-block: each placed block gets a TilePreformatter, activation opens
 * GUI 8 through the mod instance, and the side index selects its texture.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TilePreformatter;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockPreformatter extends AppEngSubBlock
{

	public BlockPreformatter(AppEngMultiBlock mb) {
		super(mb);
		name = "ME Preformatter";
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TilePreformatter();
	}
	
	@Override
	public boolean hasTileEntity() { return true; }

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// Side 0 gives texture 0 and side 1 gives 22; every other side, including any out-of-range
		// value, falls through to 5.
		if ( side == 0 )
			return 0;
		else if ( side == 1 )
			return 22;
		return 5;
	}

	@Override
	public boolean onBlockActivated(
			yc world,
			int x, int y, int z, qx entityplayer, int side) {
	    any tile = world.q(x, y, z);
    	// The GUI opens only when world.q finds a value at the coordinates and player.ah() is
    	// false; otherwise the method returns false.
    	if ( tile == null || entityplayer.ah() )
    		return false;
	    entityplayer.openGui(AppEng.myInstance, 8, world, x, y, z);
	    return true;
	}
	
}
