package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileP2PTunnel;

import unnamed.any;
import unnamed.yc;

/**
 * Sub-block of the multi-block whose only behaviour here is supplying a TileP2PTunnel as its tile
 * entity.
 */
public class BlockP2PTunnel extends AppEngSubBlock
{

	public BlockP2PTunnel(AppEngMultiBlock mb) {
		super(mb);
		name = "ME P2P Tunnel";
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileP2PTunnel();
	}
	
	@Override
	public boolean hasTileEntity() { return true; }
}
