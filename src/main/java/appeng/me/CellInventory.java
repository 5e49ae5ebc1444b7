/*
 * Stores a cell's items in the stack's tag. "it" holds the number of entries, "#x" holds entry x's
 * item, and "@x" holds its amount. "PreformattedName", "pf" and "pf#x" hold the preformatting.
 * Each query reads the tag again, and each change rewrites every entry through saveItems, so
 * nothing is cached between calls. Room is worked out in bytes: every type costs BytePerType,
 * every 8 items cost one more byte, and there are at most 63 types.
 */
package appeng.me;

import appeng.api.me.items.IStorageCell;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngMultiItem;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import unnamed.bq;
import unnamed.ur;

/**
 * The items of a storage cell, kept in the cell stack's own tag so they stay with the item. Each
 * type costs the cell's bytes per type, and every 8 items cost one byte.
 */
public class CellInventory implements IMEInventory
{

	static final int MAX_TYPES = 63;
	static final int ITEMS_PER_BYTE = 8;

	ur cellStack;
	IStorageCell cellType;

	CellInventory(ur stack, IStorageCell type) {
		cellStack = stack;
		cellType = type;
	}

	static IStorageCell getStorageCell(ur s)
	{
		if ( s == null )
			return null;

		Object item = s.b();
		if ( item instanceof AppEngMultiItem )
			item = ((AppEngMultiItem) item).getSubItem( s );

		return item instanceof IStorageCell ? (IStorageCell) item : null;
	}

	public static IMEInventoryHandler getCell(ur s)
	{
		IStorageCell type = getStorageCell( s );
		if ( type == null )
			return null;

		return new CellInventoryHandler( new CellInventory( s, type ) );
	}

	/**
	 * A cell that holds items may not be stored in a cell.
	 */
	public static boolean isBlackListed(ur s)
	{
		IStorageCell type = getStorageCell( s );
		return type != null && new CellInventory( s, type ).storedItemTypes() > 0;
	}

	// reads only, so a stack without a tag keeps none
	bq readTag()
	{
		bq t = cellStack.p();
		return t == null ? new bq() : t;
	}

	List readItems()
	{
		bq t = readTag();
		List items = new ArrayList();
		int types = t.e( "it" );
		for (int x = 0; x < types; x++)
		{
			ur s = ur.a( t.l( "#" + x ) );
			// Entries that fail to load are skipped, so the returned list can be shorter than
			// "it".
			if ( s != null )
			{
				s.a = t.e( "@" + x );
				items.add( s );
			}
		}
		return items;
	}

	void saveItems(List items)
	{
		bq t = Platform.openNbtData( cellStack );
		// Entries at index n and above are left untouched. readItems never reads past the count
		// written here, so they are ignored.
		t.a( "it", items.size() );
		for (int x = 0; x < items.size(); x++)
		{
			ur s = (ur) items.get( x );
			bq st = new bq();
			s.b( st );
			t.a( "#" + x, st );
			t.a( "@" + x, s.a );
		}
	}

	static ur find(List items, ur what)
	{
		// Returns the first entry that Platform.isSameItem matches.
		for (ur s : (List<ur>) items)
			if ( Platform.isSameItem( s, what ) )
				return s;
		return null;
	}

	static long count(List items)
	{
		long c = 0;
		for (ur s : (List<ur>) items)
			c += s.a;
		return c;
	}

	// how many more of this item fit: the bytes left after the types, times 8, less what is stored
	long roomFor(List items, ur what)
	{
		int types = items.size();
		if ( find( items, what ) == null )
		{
			if ( types >= MAX_TYPES )
				return 0;
			types++;
		}

		// Example with 1024 bytes, 8 bytes per type, and 2 stored types holding 100 items. Adding
		// a new type makes 3 types, and 8 × (1024 − 24) − 100 = 7900.
		long room = (long) ITEMS_PER_BYTE * (totalBytes() - types * cellType.BytePerType()) - count( items );
		return room > 0 ? room : 0;
	}

	public long totalBytes()
	{
		return cellType.getBytes();
	}

	public long usedBytes()
	{
		List items = readItems();
		// Items are rounded up to whole bytes. With 2 types and 100 items: 16 + (100 + 7) / 8 = 16
		// + 13 = 29.
		return items.size() * cellType.BytePerType() + (count( items ) + ITEMS_PER_BYTE - 1) / ITEMS_PER_BYTE;
	}

	public long freeBytes()
	{
		return totalBytes() - usedBytes();
	}

	// items that still fit into the bytes already counted
	public long unusedItemCount()
	{
		// With 100 items stored, 100 % 8 = 4, so 4 more items fit into the byte already counted.
		long c = count( readItems() ) % ITEMS_PER_BYTE;
		return c == 0 ? 0 : ITEMS_PER_BYTE - c;
	}

	@Override
	public long storedItemTypes()
	{
		return readItems().size();
	}

	@Override
	public long storedItemCount()
	{
		return count( readItems() );
	}

	@Override
	public long remainingItemTypes()
	{
		List items = readItems();
		// Continuing the example, freeBytes is 995, so (995 − 1) / 8 = 124 by bytes. The type
		// limit leaves 63 − 2 = 61, so 61 is returned.
		long fit = (freeBytes() - 1) / cellType.BytePerType();
		long left = MAX_TYPES - items.size();
		return Math.max( 0, Math.min( fit, left ) );
	}

	@Override
	public long remainingItemCount()
	{
		List items = readItems();
		// Unlike roomFor, no byte cost is reserved for a new type, so this counts room for the
		// types already stored.
		long room = (long) ITEMS_PER_BYTE * (totalBytes() - items.size() * cellType.BytePerType()) - count( items );
		return room > 0 ? room : 0;
	}

	@Override
	public long getTotalItemTypes()
	{
		return MAX_TYPES;
	}

	@Override
	public boolean containsItemType(ur item)
	{
		return find( readItems(), item ) != null;
	}

	@Override
	public long countOfItemType(ur item)
	{
		ur s = find( readItems(), item );
		return s == null ? 0 : s.a;
	}

	ur add(ur input, boolean doAdd)
	{
		if ( input == null || input.a == 0 )
			return null;

		// A cell that holds anything is refused whole, and the input comes back unchanged.
		if ( isBlackListed( input ) )
			return input;

		List items = readItems();
		long room = roomFor( items, input );
		// Taking the minimum with the input's amount keeps the cast to int in range.
		int added = (int) Math.min( room, input.a );
		if ( added <= 0 )
			return input;

		// With doAdd false, calculateItemAddition gets the same leftover as a real add, but the
		// tag is not written.
		if ( doAdd )
		{
			ur s = find( items, input );
			if ( s != null )
				s.a += added;
			else
			{
				// A copy is stored, so the caller's input stack is never placed in the list.
				s = input.l();
				s.a = added;
				items.add( s );
			}
			saveItems( items );
		}

		if ( added == input.a )
			return null;

		ur left = input.l();
		left.a = input.a - added;
		return left;
	}

	@Override
	public ur addItems(ur input)
	{
		return add( input, true );
	}

	@Override
	public ur calculateItemAddition(ur input)
	{
		return add( input, false );
	}

	@Override
	public ur extractItems(ur request)
	{
		if ( request == null || request.a == 0 )
			return null;

		List items = readItems();
		ur s = find( items, request );
		if ( s == null )
			return null;

		// Gives at most what is stored. A type whose amount falls to zero is removed, and
		// saveItems then renumbers the entries after it.
		int taken = Math.min( s.a, request.a );
		ur out = s.l();
		out.a = taken;

		s.a -= taken;
		if ( s.a <= 0 )
			items.remove( s );
		saveItems( items );

		return out;
	}

	@Override
	public List getAvailableItems(List output)
	{
		for (ur s : (List<ur>) readItems())
			Platform.addStackToList( output, s );
		return output;
	}

	@Override
	public long getAvailableSpaceByItem(ur item, long maxNeeded)
	{
		// Both a null item and a non-empty cell get zero room.
		if ( item == null || isBlackListed( item ) )
			return 0;
		return roomFor( readItems(), item );
	}

	public String getName()
	{
		return readTag().i( "PreformattedName" );
	}

	public void setName(String name)
	{
		// A null name is stored as an empty string.
		Platform.openNbtData( cellStack ).a( "PreformattedName", name == null ? "" : name );
	}

	public boolean isPreformatted()
	{
		return readTag().e( "pf" ) > 0;
	}

	// "pf" is the entry count plus one, so 0 means not preformatted
	public List getPreformattedItems()
	{
		bq t = readTag();
		// A "pf" of 0 gives -1 here, which means the cell is not preformatted, and the method
		// returns null.
		int n = t.e( "pf" ) - 1;
		if ( n < 0 )
			return null;

		List out = new ArrayList();
		for (int x = 0; x < n; x++)
		{
			ur s = ur.a( t.l( "pf#" + x ) );
			if ( s != null )
				out.add( s );
		}
		return out;
	}

	public void setPreformattedItems(List in)
	{
		bq t = Platform.openNbtData( cellStack );
		// null writes 0, an empty list writes 1, and a list of two items writes 3, followed by
		// "pf#0" and "pf#1".
		t.a( "pf", in == null ? 0 : in.size() + 1 );
		if ( in != null )
			for (int x = 0; x < in.size(); x++)
			{
				bq st = new bq();
				((ur) in.get( x )).b( st );
				t.a( "pf#" + x, st );
			}
	}
}
