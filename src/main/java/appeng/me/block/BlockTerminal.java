/*
 * On the server, opens the access terminal GUI once the block's tile is linked to a grid, then
 * registers the player with that grid as a viewer. On the client the click is only acknowledged.
 */
package appeng.me.block;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileTerminal;
import appeng.util.Platform;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockTerminal extends AppEngSubBlock
{

	/**
	 * The GUI id passed to openGui. It has package visibility, so code in the same package can
	 * change which screen this block opens.
	 */
	int GuiToOpen = 7;
	
	public BlockTerminal(AppEngMultiBlock mb) {
		super(mb);
		name = "ME Access Terminal";
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z,
			qx entityplayer, int side) {
		any tile = world.q(x, y, z);

		// client bailout...
		if ( Platform.isClient() )
		{
			if ( tile == null || entityplayer.ah() )
				return false;
			return true;
		}

		if ( tile != null && !entityplayer.ah() ) {
			IGridTileEntity gte = (IGridTileEntity)tile;
			if ( gte.getGrid() != null )
			{
				// The GUI opens before the player is added as a viewer. getGrid is read and
				// checked again, so a null second result skips the registration.
				entityplayer.openGui(AppEng.myInstance, GuiToOpen, world, x, y, z);
				IGridInterface gi = gte.getGrid();
				if ( gi != null )
					gi.addViewingPlayer(entityplayer);
			}
			else
				entityplayer.a("Unable to communicate with controller.");
			return true;
		}
		return false;
	}	
	
	@Override
	public any createNewTileEntity(yc world) {
		return new TileTerminal();
	}
	
	@Override
	public boolean hasTileEntity() { return true; }

	@Override
	public int getBlockTextureFromSide(int side)
	{
		// Texture indices: side 0 is 0, side 1 is 6, side 2 is 15, and all others are 5.
		if ( side == 0 )
			return 0;
		else if ( side == 1 )
			return 6;
		else if ( side == 2 )
			return 15;
		return 5;
	}
	
}
