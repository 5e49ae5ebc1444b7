/*
 * Defines the wireless access point sub-block: each placed block gets a TileWireless, activation
 * opens GUI 10 through the mod instance, and every side draws texture 21.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileWireless;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockWireless extends AppEngSubBlock
{

	public BlockWireless(AppEngMultiBlock mb) {
		super(mb);
		name = "ME Wireless Access Point";
	}
	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z,
			qx entityplayer, int side) {
		any tile = world.q(x, y, z);
		// With no value at the coordinates, or with player.ah() true, the click returns false and
		// opens nothing.
		if (tile == null || entityplayer.ah())
			return false;
    	entityplayer.openGui(AppEng.myInstance, 10, world, x, y, z);
    	return true;
	}	
	
	@Override
	public any createNewTileEntity(yc world) {
		return new TileWireless();
	}
	
	@Override
	public boolean hasTileEntity() { return true; }

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return 21;
	}
	
}
