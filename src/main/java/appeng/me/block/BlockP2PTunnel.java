/*
 * Adds the P2P tunnel sub-block to the multi-block it is given: each placed block gets a new
 * TileP2PTunnel, and activation opens a GUI only when world.q finds a value at the clicked
 * coordinates.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileP2PTunnel;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

/**
 * Sub-block of the multi-block backed by a TileP2PTunnel; a plain right-click opens GUI id 15.
 */
public class BlockP2PTunnel extends AppEngSubBlock
{

	public BlockP2PTunnel(AppEngMultiBlock mb) {
		super(mb);
		name = "ME P2P Tunnel";
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);
		// Both checks must pass for the GUI to open, and the boolean returned tells the caller
		// whether this block acted on the click.
		if (tileEntity != null && !player.ah()) {
			player.openGui(AppEng.myInstance, 15, world, x, y, z);
			return true;
		} else
			return false;
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileP2PTunnel();
	}
	
	@Override
	public boolean hasTileEntity() { return true; }
}
