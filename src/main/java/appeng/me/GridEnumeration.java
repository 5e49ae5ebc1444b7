/*
 * Batches positions passed to add, then setupNetworks rebuilds the networks around each one. walk
 * does a breadth-first search that follows only the tiles gridTile accepts and connects joins.
 * assign then gives the result to a controller or strips it. One done set is shared across the
 * whole call, so each tile is walked at most once, however many queued positions touch its
 * network.
 */
package appeng.me;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IFulllyOptionalMETile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IOptionalMETile;
import appeng.me.tile.TileController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;
import unnamed.yc;

/**
 * Collects the changed positions of one world, then walks the grid tiles connected to each (and to
 * its neighbours) and hands every network found to its single controller. A network with no
 * controller, or with more than one, has no grid and no power.
 */
public class GridEnumeration
{

	yc w;
	List coords = new ArrayList();

	public GridEnumeration(yc world) {
		w = world;
	}

	public void add(WorldCoord wc)
	{
		coords.add( wc );
	}

	/**
	 * Returns null for anything that must not join a network: a non-grid tile, an invalid one, or
	 * one switched off through either optional interface. walk stops at such positions.
	 */
	IGridTileEntity gridTile(int x, int y, int z)
	{
		any te = w.q( x, y, z );
		if ( !(te instanceof IGridTileEntity) )
			return null;

		IGridTileEntity gt = (IGridTileEntity) te;
		if ( !gt.isValid() )
			return null;
		if ( te instanceof IOptionalMETile && !((IOptionalMETile) te).isEnabled() )
			return null;
		if ( te instanceof IFulllyOptionalMETile && !((IFulllyOptionalMETile) te).isEnabled() )
			return null;

		return gt;
	}

	// the same rule the cables draw by: both sides accept the face, and coloured tiles match
	static boolean connects(Object a, Object b, ForgeDirection dir)
	{
		if ( a instanceof IDirectionalMETile && !((IDirectionalMETile) a).canConnect( dir ) )
			return false;
		// The neighbour is checked on the face pointing back, so a face refused by either side
		// breaks the link.
		if ( b instanceof IDirectionalMETile && !((IDirectionalMETile) b).canConnect( dir.getOpposite() ) )
			return false;

		if ( a instanceof IColoredMETile && b instanceof IColoredMETile )
		{
			IColoredMETile ca = (IColoredMETile) a;
			IColoredMETile cb = (IColoredMETile) b;
			// Colours matter only when both tiles are coloured; an uncoloured tile joins any
			// colour.
			if ( ca.isColored() && cb.isColored() )
				return ca.getColor() == cb.getColor();
		}

		return true;
	}

	public void setupNetworks()
	{
		Set done = new HashSet();

		for (WorldCoord wc : (List<WorldCoord>) coords)
		{
			// d = -1 visits the position itself and 0 to 5 its six neighbours. After a removal,
			// each former neighbour starts its own walk, so a split network becomes separate
			// networks.
			for (int d = -1; d < 6; d++)
			{
				WorldCoord s = wc.copy();
				if ( d >= 0 )
					s.add( ForgeDirection.getOrientation( d ), 1 );

				any te = w.q( s.x, s.y, s.z );
				if ( te == null || done.contains( te ) )
					continue;

				IGridTileEntity start = gridTile( s.x, s.y, s.z );
				if ( start == null )
				{
					// disabled or removed: it leaves any grid it was in
					if ( te instanceof IGridTileEntity )
					{
						done.add( te );
						((IGridTileEntity) te).setGrid( null );
						((IGridTileEntity) te).setPowerStatus( false );
					}
					continue;
				}

				List tiles = walk( (any) start, done );
				assign( tiles );
			}
		}
	}

	List walk(any start, Set done)
	{
		List tiles = new ArrayList();
		LinkedList open = new LinkedList();
		open.add( start );
		// Tiles are marked when queued, not when taken, so none is queued twice.
		done.add( start );

		while (!open.isEmpty())
		{
			any te = (any) open.removeFirst();
			tiles.add( te );

			for (int d = 0; d < 6; d++)
			{
				ForgeDirection dir = ForgeDirection.getOrientation( d );
				int x = te.l + dir.offsetX;
				int y = te.m + dir.offsetY;
				int z = te.n + dir.offsetZ;

				IGridTileEntity next = gridTile( x, y, z );
				if ( next == null || done.contains( next ) || !connects( te, next, dir ) )
					continue;

				done.add( next );
				open.add( next );
			}
		}

		return tiles;
	}

	void assign(List tiles)
	{
		List controllers = new ArrayList();
		for (Object t : tiles)
			if ( t instanceof TileController )
				controllers.add( t );

		// With zero or several controllers, every controller found gets null, and every tile loses
		// its grid and power.
		if ( controllers.size() == 1 )
		{
			((TileController) controllers.get( 0 )).setGridTiles( tiles );
			return;
		}

		for (TileController tc : (List<TileController>) controllers)
			tc.setGridTiles( null );

		for (IGridTileEntity t : (List<IGridTileEntity>) tiles)
		{
			t.setGrid( null );
			t.setPowerStatus( false );
		}
	}
}
