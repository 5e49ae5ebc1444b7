/*
 * Handles clicks on the storage bus, a cable-based block whose tile is a TileStorageBus.
 * BlockCableBase sees each click first. If it declines, a wrench with player.ah() true opens GUI
 * 19, and a wrench with player.ah() false rotates the bus and triggers a grid update. Any other
 * click with player.ah() false opens GUI 18.
 */
package appeng.me.block;

import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.util.Grid;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileStorageBus;

import buildcraft.api.tools.IToolWrench;

import unnamed.any;
import unnamed.qx;
import unnamed.up;
import unnamed.yc;

public class BlockStorageBus extends BlockCableBase
{

	public BlockStorageBus(AppEngMultiBlock mb) {
		super(mb);
		name = "ME Storage Bus";
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// Every side uses the first entry of the lit cable texture table.
		return IColoredMETile.cableColorTexturesLit[0];
	}
	
	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z,
			qx entityplayer, int side) {
		// The cable base gets first claim on the click, and the bus-specific actions below run
		// only when it returns false.
		if (super.onBlockActivated(world, x, y, z, entityplayer, side))
			return true;
        any tile = world.q(x, y, z);
        if (tile != null && entityplayer.bS() != null){		        
	        up eq = entityplayer.bS().b();
	        if (eq instanceof IToolWrench && entityplayer.ah()) {
	        	entityplayer.openGui(AppEng.myInstance, 19, world, x, y, z);
	        	return true;
	       	}
        }
        if (tile != null && !entityplayer.ah()) {
        	if (entityplayer.bS() != null){		        
    	        up eq = entityplayer.bS().b();
    	        if (eq instanceof IToolWrench) {
    	        	tile = world.q(x, y, z);
    	        	if (tile instanceof TileStorageBus)
    	        	{
    	        		TileStorageBus ate = (TileStorageBus)tile;
    	        		// The orientation changes first, so the update mark, the neighbour
    	        		// notification and the grid update that follow all see the new facing.
    	        		ate.cycleOrientation();
    	        		ate.markForUpdate();
    	        		ate.notifyNeightbors();
						Grid.TriggerGridUpdate(world, x, y, z);
    	        		// The wrench callback runs only when AppEng.BCProxy is set; the rotation
    	        		// itself does not depend on it.
    	        		if ( AppEng.BCProxy != null )
    	        			AppEng.BCProxy.wrenchUsed(eq, entityplayer, x, y, z);
        	        	return true;
    	        	}
    	       	}
        	}
    		// Reached when no wrench is held or when the value at the coordinates is not a
    		// TileStorageBus.
    		entityplayer.openGui(AppEng.myInstance, 18, world, x, y, z);
    		return true;
		}
		return false;
	}	
	
	@Override
	public any createNewTileEntity(yc world) {
		return new TileStorageBus();
	}
	
	@Override
	public boolean hasTileEntity() { return true; }

}
