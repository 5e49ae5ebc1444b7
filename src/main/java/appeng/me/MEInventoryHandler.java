/*
 * Wraps one IMEInventory as an IMEInterfaceHandlerExtended handler, passing queries straight
 * through to it. An optional filter list, when set, limits add, simulate and space queries to
 * items it matches. Registered update-target tiles are notified after items go in or come out. The
 * byte counts and unused count report 0, and removeGrid and validate do nothing, so inside an
 * MEInventoryArray tree this handler is a leaf. The constructor rejects an MEInventoryArray as the
 * wrapped inventory.
 */
package appeng.me;

import appeng.api.TileRef;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import unnamed.ur;
import unnamed.any;

public class MEInventoryHandler implements IMEInterfaceHandlerExtended
{

	/**
	 * Sent to ICellFeedBack targets by updateSrc after each accepted add.
	 */
	int myCellIndex;

	@Override
	public void setCellIndex(int index)
	{
		myCellIndex = index;
	}

	int priority;

	/**
	 * The preformatted list; null means unfiltered, which is what isPreformatted reports.
	 */
	List filter;

	@Override
	public long totalBytes()
	{
		return 0;
	}

	@Override
	public long unusedItemCount()
	{
		return 0;
	}

	@Override
	public long freeBytes()
	{
		return 0;
	}

	@Override
	public long usedBytes()
	{
		return 0;
	}

	@Override
	public boolean canHoldNewItem()
	{
		// Depends only on the wrapped inventory's remainingItemTypes.
		return remainingItemTypes() > 0;
	}

	IMEInventoryHandler parent;

	@Override
	public IMEInventoryHandler getParent()
	{
		return parent;
	}

	@Override
	public void setParent(IMEInventoryHandler _parent)
	{
		parent = _parent;
	}

	public MEInventoryHandler(IMEInventory obj)
	{
		inv = obj;

		if ( obj instanceof MEInventoryArray )
			throw new RuntimeException( "Invalid usage of InvHandler" );
	}

	IMEInventory inv;
	/**
	 * TileRef targets from setUpdateTarget; null until the first registration.
	 */
	List src;

	@Override
	public long storedItemTypes()
	{
		return inv.storedItemTypes();
	}

	@Override
	public long storedItemCount()
	{
		return inv.storedItemCount();
	}

	@Override
	public long remainingItemCount()
	{
		return inv.remainingItemCount();
	}

	@Override
	public long remainingItemTypes()
	{
		return inv.remainingItemTypes();
	}

	@Override
	public boolean containsItemType(ur itemType)
	{
		return inv.containsItemType( itemType );
	}

	@Override
	public long getTotalItemTypes()
	{
		return inv.getTotalItemTypes();
	}

	@Override
	public long countOfItemType(ur itemType)
	{
		return inv.countOfItemType( itemType );
	}

	/**
	 * Called after an extraction; unlike updateSrc, it calls te.d() on every tile whatever its
	 * type and sends no item details.
	 */
	void updateTE()
	{
		// A missing tile is skipped; the others are still marked dirty.
		if ( src != null )
			for (TileRef srci : (List<TileRef>) src)
			{
				try
				{
					any te = srci.getTile();
					te.d();
				}
				catch (AppEngTileMissingException e)
				{
				}
			}
	}

	@Override
	public void setUpdateTarget(any tileEntity)
	{
		if ( src == null )
			src = new ArrayList();

		src.add( new TileRef( tileEntity ) );
	}

	/**
	 * With a filter, s must match an entry under Platform.isSameItem, so an empty filter list
	 * rejects everything; without a filter, anything is accepted.
	 */
	public boolean canAccept(ur s)
	{
		if ( isPreformatted() )
		{
			List l = getPreformattedItems();
			for (int x = 0; x < l.size(); x++)
				if ( Platform.isSameItem( (ur) l.get( x ), s ) )
					return true;

			return false;
		}

		return true;
	}

	/**
	 * An ICellFeedBack target first gets myCellIndex; then a watched target gets a copy of input
	 * with a set to added, and any other gets te.d().
	 */
	private void updateSrc(int added,ur input) {
		if ( src != null )
			if ( added > 0 )
			for (TileRef srci : (List<TileRef>) src)
			{
				try
				{
					any te = srci.getTile();

					if ( te instanceof ICellFeedBack )
						((ICellFeedBack)te).updateCellIndex( myCellIndex );

					if ( te instanceof IIMEInventoryWatched )
					{
						ur op = Platform.cloneItemStack( input );
						op.a = added;
						((IIMEInventoryWatched)te).signalInput( op );
					}
					else if ( te instanceof any )
						te.d();
				}
				catch (AppEngTileMissingException e)
				{
				}
			}
	}

	@Override
	public ur addItems(ur input)
	{
		if ( input == null )
			return null;

		if ( input.a == 0 )
			return null;

		// Rejected input comes back unchanged, so MEInventoryArray counts it as nothing accepted.
		if ( !canAccept( input ) )
			return input;

		ur Out = inv.addItems( input );

		// A full add reports all of input.a; otherwise input.a minus the remainder is reported,
		// and nothing is sent when the remainder equals input.a. For example, 40 offered with 10
		// returned reports 30.
		if ( Out == null )
		{
			updateSrc( input.a, input );
			return null;
		}

		if ( Out.a != input.a )
			updateSrc( input.a - Out.a , input );

		return Out;
	}

	@Override
	public ur extractItems(ur request)
	{
		if ( request == null )
			return null;

		if ( request.a == 0 )
			return null;

		ur Out = inv.extractItems( request );
		// Targets are notified only when something came out.
		if ( Out != null )
		{
			updateTE();
		}
		return Out;
	}

	@Override
	public List getAvailableItems(List output)
	{
		return inv.getAvailableItems( output );
	}

	@Override
	public ur calculateItemAddition(ur input)
	{
		if ( input == null )
			return null;

		if ( input.a == 0 )
			return null;

		if ( !canAccept( input ) )
			return input;

		return inv.calculateItemAddition( input );
	}

	@Override
	public long getAvailableSpaceByItem(ur itemType, long maxNeeded)
	{
		// A type the filter rejects reports no space.
		if ( canAccept( itemType ) )
			return inv.getAvailableSpaceByItem( itemType, maxNeeded );

		return 0;
	}

	@Override
	public List getPreformattedItems()
	{
		return filter;
	}

	@Override
	public void setPreformattedItems(List in)
	{
		filter = in;
	}

	@Override
	public boolean isPreformatted()
	{
		return filter != null;
	}

	@Override
	public void setName(String name)
	{
	}

	@Override
	public int getPriority()
	{
		return priority;
	}

	@Override
	public void setPriority(int p)
	{
		priority = p;
	}

	IGridInterface grid;

	@Override
	public String getName()
	{
		return "unnamed";
	}

	@Override
	public void setGrid(IGridInterface gridInterface)
	{
		grid = gridInterface;
	}

	@Override
	public IGridInterface getGrid()
	{
		return grid;
	}

	/**
	 * No children, so an enclosing array's grid search stops here.
	 */
	@Override
	public void removeGrid(IGridInterface gridInterface, IMEInventoryHandler ignore, List duplicates)
	{
	}

	@Override
	public void validate(List duplicates)
	{
	}


}
