/*
 * Routes clicks on the storage monitor to its TileStorageMonitor. On the client the method only
 * reports whether the click counts. On the server, a conversion matrix with player.ah() true tries
 * an upgrade, and a wrench with player.ah() true toggles the lock and reports the new state. Any
 * other click sets the monitor's item, but only if the block is on a powered grid.
 */
package appeng.me.block;

import appeng.api.Materials;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileStorageMonitor;
import appeng.util.Platform;

import buildcraft.api.tools.IToolWrench;

import unnamed.any;
import unnamed.qx;
import unnamed.up;
import unnamed.yc;

public class BlockStorageMonitor extends AppEngSubBlock
{

	public BlockStorageMonitor(AppEngMultiBlock mb) {
		super(mb);
		name = "ME Storage Monitor";
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z,
			qx entityplayer, int side) {
		any tile = world.q(x, y, z);

		// client bailout...
		if ( Platform.isClient() )
		{
			// The client makes no change; it returns false only when there is no value at the
			// coordinates or when player.ah() is true.
			if ( tile == null || entityplayer.ah() )
				return false;
			return true;
		}

		if ( tile != null ) {
			if ( entityplayer.bS() != null )
			{
		        up eq = entityplayer.bS().b();
		        if (Platform.isSameItemType( Materials.matConversionMatrix, entityplayer.bS() ) && entityplayer.ah() )
			    {
		        	TileStorageMonitor tsm = (TileStorageMonitor)tile;
		        	
		        	// bJ.a is called with bJ.c and 1 only when upgrade() returns true, and a
		        	// failed upgrade still ends the click with true.
		        	if ( tsm.upgrade() )
		        		entityplayer.bJ.a(entityplayer.bJ.c, 1);
		        	
		        	return true;
			    }
		        
		        if (eq instanceof IToolWrench && entityplayer.ah()) {
		        	((TileStorageMonitor)tile).toggleLock();
		        	entityplayer.a("Storage Monitor is now " + (((TileStorageMonitor)tile).isLocked() ? "locked." : "unlocked." ));
		        	return true;
		       	}
			}
		}


		// without its tile the click does nothing, as on the client
		if ( tile == null )
			return false;

		// The cast requires the value at the coordinates to implement IGridTileEntity. A held item
		// that is neither matrix nor wrench also reaches this point, even when player.ah() is
		// true.
		IGridTileEntity gte = (IGridTileEntity) tile;
		if ( gte.getGrid() != null )
		{
			// is powered???
			if ( gte.isPowered() )
				((TileStorageMonitor)tile).setItem(entityplayer.bS());
			else
				entityplayer.a("Storage Monitor has no power.");
		}
		else
			entityplayer.a("Unable to communicate with controller.");
		
		return true;
	}	
	
	@Override
	public any createNewTileEntity(yc world) {
		return new TileStorageMonitor();
	}
	
	@Override
	public boolean hasTileEntity() { return true; }

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// Sides 0, 1 and 2 map to textures 0, 6 and 126, and the other sides use 5.
		if ( side == 0 )
			return 0;
		else if ( side == 1 )
			return 6;
		else if ( side == 2 )
			return 126;
		return 5;
	}
	
}
