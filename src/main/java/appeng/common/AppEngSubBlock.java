package appeng.common;

import java.util.ArrayList;

import unnamed.any;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;
import unnamed.ym;

/**
 * One block inside an AppEngMultiBlock id, picked by metadata. The constructor takes the parent's
 * next metadata slot; the parent's addSubBlock, called again once the subclass has set its name,
 * then only names that slot.
 */
public abstract class AppEngSubBlock
{
	public String name;
	public int metaData;
	AppEngMultiBlock imb;

	public AppEngSubBlock(AppEngMultiBlock parent)
	{
		metaData = parent.addSubBlock( this );
		imb = parent;
	}

	public ur getItemStack()
	{
		return getItemStack( 1 );
	}

	public ur getItemStack(int size)
	{
		return new ur( imb, size, metaData );
	}

	public int getBlockID()
	{
		return imb.cm;
	}

	public int getMetaData()
	{
		return metaData;
	}

	// The hooks below are what AppEngMultiBlock asks of the sub-block at a position.

	public void onNeighborBlockChange(yc world, int x, int y, int z, int blockid)
	{
		any te = world.q( x, y, z );
		if ( te instanceof AppEngTile )
			((AppEngTile) te).onNeighborBlockChange();
	}

	public void getDrops(yc world, int x, int y, int z, int fortune, ArrayList drops)
	{
		drops.add( getItemStack() );
	}

	public int getBlockTextureFromSide(int side)
	{
		return 0;
	}

	public boolean canConnectRedstone(ym world, int x, int y, int z, int side)
	{
		any te = world.q( x, y, z );
		return te instanceof AppEngTile && ((AppEngTile) te).canConnectRedstone( side );
	}

	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side)
	{
		return false;
	}

	public void breakBlock(yc world, int x, int y, int z)
	{
	}

	public any createNewTileEntity(yc world)
	{
		return null;
	}

	public boolean hasTileEntity()
	{
		return false;
	}
}
