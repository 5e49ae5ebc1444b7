/*
 * Combines a list of IMEInventoryHandler cells into one handler. Queries sum or OR the per-cell
 * answers, while add, simulate and extract pass what is left from one cell to the next. The
 * constructor makes itself each cell's parent and runs validate to collect handlers that share a
 * grid. It detaches those from their parent arrays and then sorts cells by descending priority.
 * addItems tries cells in three passes and reports each accepted amount to registered update
 * targets; extractItems walks the cells in reverse.
 */
package appeng.me;

import appeng.api.TileRef;
import appeng.api.exceptions.AppEngException;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.util.Platform;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import unnamed.ur;
import unnamed.any;

public class MEInventoryArray implements IMEInventoryHandler
{

	/**
	 * Entries can be removed by any array's constructor when validation marks them as duplicates.
	 */
	List Cells; // list of cells

	/**
	 * TileRef entries from setUpdateTarget; null until the first call, and updateSrc does nothing
	 * while it is null.
	 */
	List src;
	IMEInventoryHandler parent;
	/**
	 * This array's own priority, used when it is a cell of an enclosing array.
	 */
	int priority = 1;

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

	@Override
	public void setUpdateTarget(any tileEntity)
	{
		if ( src == null )
			src = new ArrayList();

		src.add( new TileRef( tileEntity ) );
	}

	protected MEInventoryArray(List cells) throws AppEngException
	{
		// The caller's list is kept, not copied, so the removals and sort below change it.
		Cells = cells;

		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
		{
			// A null entry aborts construction; getMEInventoryArray turns that into a null result.
			if ( c == null || !( c instanceof IMEInventoryHandler ) )
				throw new AppEngException( "Tainted List, expected clean list of IMEInventories for CellArray, got something else." );

			// Parents must be set before validate runs, since validate climbs getParent to the top
			// array.
			c.setParent( this );
		}

		LinkedList duplicates = new LinkedList();

		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			c.validate( duplicates );

		// Each handler validate marked as a duplicate is removed from its parent array's Cells and
		// detached.
		for (IMEInventoryHandler c : (LinkedList<IMEInventoryHandler>) duplicates )
		{
			IMEInventoryHandler p = c.getParent();
			if ( p != null && p instanceof MEInventoryArray ) {
				((MEInventoryArray)p).Cells.remove( c );
			}
			c.setParent( null );
		}

		// Sorting comes last, after duplicates are gone; COMPARATOR puts higher priority first.
		Collections.sort( Cells, COMPARATOR );
	}

	static public IMEInventoryHandler getMEInventoryArray(List cells)
	{
		try
		{
			return new MEInventoryArray(cells);
		}
		catch (AppEngException appEngException)
		{
			return null;
		}
	}

	@Override
	public long totalBytes()
	{
		// This and the sums below add the same query over all cells; an empty array reports 0.
		int totalBytes = 0;
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			totalBytes += c.totalBytes();
		return totalBytes;
	}

	@Override
	public long freeBytes()
	{
		int freeBytes = 0;
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			freeBytes += c.freeBytes();
		return freeBytes;
	}
	@Override
	public long usedBytes()
	{
		int usedBytes = 0;
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			usedBytes += c.usedBytes() ;
		return usedBytes;
	}
	@Override
	public long storedItemTypes()
	{
		int storedItemTypes = 0;
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			storedItemTypes += c.storedItemTypes();
		return (short) storedItemTypes;
	}
	@Override
	public long storedItemCount()
	{
		int storedItemCount = 0;
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			storedItemCount += c.storedItemCount();
		return storedItemCount;
	}

	@Override
	public long remainingItemTypes()
	{
		int remainingItemTypes = 0;
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			remainingItemTypes += c.remainingItemTypes();
		return remainingItemTypes;
	}

	@Override
	public long remainingItemCount()
	{
		long remainingItemCount = 0;
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			remainingItemCount += c.remainingItemCount();
		return remainingItemCount;
	}

	@Override
	public long unusedItemCount()
	{
		long unusedItemCount = 0;
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			unusedItemCount += c.unusedItemCount();
		return unusedItemCount;
	}

	@Override
	public long getTotalItemTypes()
	{
		long getTotalItemTypes = 0;
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			getTotalItemTypes += c.getTotalItemTypes();
		return getTotalItemTypes;
	}
	@Override
	public boolean canHoldNewItem()
	{
		// True if any single cell can; false for an empty array.
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			if ( c.canHoldNewItem() )
				return true;
		return false;
	}
	@Override
	public boolean containsItemType(ur itemType)
	{
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			if ( c.containsItemType( itemType ) )
				return true;
		return false;
	}
	@Override
	public long countOfItemType(ur itemType)
	{
		long total = 0;
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			total += c.countOfItemType( itemType );

		return total;
	}
	@Override
	public List getAvailableItems(List output)
	{
		// output is threaded through every cell, so each one appends to what earlier cells added.
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			output = c.getAvailableItems( output );
		return output;
	}

	@Override
	public ur calculateItemAddition(ur input)
	{
		// Each cell simulates with the remainder the previous cell reported, in priority order;
		// 100 offered, 64 taken by the first cell and 36 by the second ends in null.
		for (IMEInventoryHandler inv : (List<IMEInventoryHandler>) Cells)
		{
			input = inv.calculateItemAddition( input );

			if ( input == null )
				return input;
		}

		return input;
	}

	@Override
	public ur addItems(ur input)
	{
		if ( input == null )
			return null;

		if ( input.a == 0 )
			return null;

		// First pass: only cells that already contain the type.
		for (IMEInventoryHandler inv : (List<IMEInventoryHandler>) Cells)
		{
			if ( inv.containsItemType( input ) )
			{
				ur after = inv.addItems( input );

				// The accepted amount is input.a minus the remainder, or all of input.a on a null
				// return, and goes to updateSrc.
				if ( after == null )
					updateSrc( input.a, input );
				else
					updateSrc( input.a - after.a, input );

				input = after;

				if ( input == null )
					return input;
			}
		}

		// Second pass: preformatted cells whose list holds an entry Platform.isSameItemType
		// matches with the current remainder.
		for (IMEInventoryHandler inv : (List<IMEInventoryHandler>) Cells)
		{
			if ( inv.isPreformatted() )
			{
				List is = inv.getPreformattedItems();

				for (int x = 0; x < is.size(); x++)
				{
					if (Platform.isSameItemType((ur) is.get(x), input))
					{
						ur after = inv.addItems( input );

						if ( after == null )
							updateSrc( input.a, input );
						else
							updateSrc( input.a - after.a, input );

						input = after;

						if ( input == null )
							return input;
					}
				}
			}
		}

		// Third pass: every cell in order, including those already tried, takes what it can.
		for (IMEInventoryHandler inv : (List<IMEInventoryHandler>) Cells)
		{
			ur after = inv.addItems( input );

			if ( after == null )
				updateSrc( input.a, input );
			else
				updateSrc( input.a - after.a, input );

			input = after;
			if ( input == null )
				return input;
		}

		return input;
	}

	/**
	 * Nothing is sent for amounts of 0 or less; IIMEInventoryWatched targets get a clone of input
	 * with a set to added, other targets get te.d(), and a missing tile is skipped.
	 */
	private void updateSrc(int added,ur input) {
		if ( src != null )
			if ( added > 0 )
			for (TileRef srci : (List<TileRef>) src)
			{
				try
				{
					any te = srci.getTile();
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
	public ur extractItems(ur request)
	{
		// Gathered comes from request.l() with a reset to 0; Req is clamped to request.d() and
		// shrinks as cells return items.
		ur Gathered = request.l();
		ur Req = Platform.cloneItemStack( request );

		int request_stackSize = request.a;
		if ( request_stackSize > request.d() )
			request_stackSize = request.d();

		Req.a = request_stackSize;
		Gathered.a = 0;

		// Cells are drained in reverse, lowest priority first, the opposite of the add order.
		for (IMEInventoryHandler inv : (List<IMEInventoryHandler>) Lists.reverse(Cells ) )
		{
			ur retrieved = inv.extractItems( Req );

			if ( retrieved != null )
			{
				Gathered.a += retrieved.a;
				Req.a -= retrieved.a;
			}

			if ( request_stackSize == Gathered.a )
				return Gathered;
		}

		if ( Gathered.a == 0 )
			return null;

		return Gathered;
	}

	@Override
	public long getAvailableSpaceByItem(ur itemType, long maxNeeded)
	{
		long totalSpace = 0;

		for (IMEInventory inv : (List<IMEInventory>) Cells )
		{
			// maxNeeded -1 asks for all the space there is; otherwise the sum is capped at
			// maxNeeded.
			totalSpace += inv.getAvailableSpaceByItem( itemType, maxNeeded );
			// For example, maxNeeded 100 with two cells of 64 each gives 128 after the second, so
			// 100 is returned.
			if ( maxNeeded != -1 && totalSpace > maxNeeded )
				return maxNeeded;
		}

		return totalSpace;
	}

	@Override
	public List getPreformattedItems()
	{
		return null;
	}

	/**
	 * Because this is false, an enclosing array's second add pass skips nested arrays.
	 */
	@Override
	public boolean isPreformatted() {
		return false;
	}

	@Override
	public void setPreformattedItems(List in)
	{
	}

	@Override
	public void setName(String name)
	{
	}

	/**
	 * Orders by o2's priority minus o1's, so priorities 1 and 5 sort as 5, then 1; the Object
	 * overload casts and forwards to the typed one.
	 */
	protected static Comparator COMPARATOR = new Comparator()
	{
		public int compare(IMEInventoryHandler o1, IMEInventoryHandler o2)
		{
			return o2.getPriority() - o1.getPriority();
		}
		@Override
		public int compare(Object o, Object o1)
		{
			return compare((IMEInventoryHandler)o,(IMEInventoryHandler)o1);
		}
	};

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
		return "";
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
	 * Adds to duplicates every handler other than ignore whose grid equals gridInterface, without
	 * visiting its children, and recurses into the rest.
	 */
	@Override
	public void removeGrid(IGridInterface gridInterface, IMEInventoryHandler ignore, List duplicates)
	{
		for(IMEInventoryHandler h : (List<IMEInventoryHandler>) Cells)
		{
			if ( h == ignore )
				continue;
			else if ( h.getGrid() == gridInterface )
				duplicates.add( h );
			else
				h.removeGrid( gridInterface, ignore, duplicates );
		}
	}

	@Override
	public void validate(List duplicates)
	{
		if ( duplicates.indexOf( this ) != -1 )
			return; // already been here..

		// Only an array with a grid starts a search; removeGrid then scans from the top array over
		// the whole tree for others on the same grid, skipping this one.
		if ( getGrid() != null ) {
			IMEInventoryHandler top = this;

			while( top.getParent() != null )
				top = top.getParent();

			top.removeGrid( getGrid(), this, duplicates );
		}

		// Cells are validated afterwards, so nested arrays check their own grids too.
		for (IMEInventoryHandler c : (List<IMEInventoryHandler>) Cells)
			c.validate( duplicates );
	}
}
