/*
 * Adapts a la target to the IMEInventory interface by scanning indexes 0 up to target.k_() on
 * every call, with no cached state. Each query is recomputed from target.a(x), and null entries
 * count as free positions. When an InventoryAdaptor was supplied, addItems and
 * calculateItemAddition hand the whole operation to it. Otherwise they make their own passes over
 * the indexes, using Platform.isSameItem to find entries that match. Add, simulate, listing and
 * extract are synchronized on this wrapper; the count queries are not.
 */
package appeng.me;

import appeng.api.me.util.IMEInventory;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.util.List;

import unnamed.la;
import unnamed.ur;

public class MEIInventoryWrapper implements IMEInventory
{

	/**
	 * Set in the constructor; every method reads and writes entries through it.
	 */
	protected la target;
	/**
	 * May be null; when non-null, addItems and calculateItemAddition delegate to it and skip the
	 * index scans.
	 */
	protected InventoryAdaptor adaptor;

	public MEIInventoryWrapper(la inventory, InventoryAdaptor ia) {
		this.target = inventory;
		this.adaptor = ia;
	}

	@Override
	public long storedItemTypes()
	{
		int types = 0;
		int count = 0;
		for (int x = 0 ; x < target.k_(); x++ )
		{
			ur stack = target.a( x );
			// Each non-null entry counts as one type, so two entries that Platform.isSameItem
			// would match are counted twice.
			if ( stack != null )
			{
				types++;
				count += stack.a;
			}
		}

		return (short) types;
	}

	@Override
	public long storedItemCount()
	{
		int types = 0;
		int count = 0;
		for (int x = 0 ; x < target.k_(); x++ )
		{
			ur stack = target.a( x );
			if ( stack != null )
			{
				types++;
				count += stack.a;
			}
		}

		// Sum of stack.a over non-null entries; for example, entries of 10 and 5 give 15.
		return count;
	}

	@Override
	public long remainingItemTypes()
	{
		int types = 0;
		for (int x = 0 ; x < target.k_(); x++ )
		{
			ur stack = target.a( x );
			// Only null entries count; a partly filled entry adds nothing.
			if ( stack == null )
				types++;
		}

		return types;
	}

	@Override
	public long remainingItemCount()
	{
		int count = 0;
		for (int x = 0 ; x < target.k_(); x++ )
		{
			ur stack = target.a( x );
			// Each entry adds target.c() minus its a, or the whole target.c() when null; with c()
			// of 64, entries of 40 and null give 24 + 64 = 88.
			if ( stack != null )
				count += target.c() - stack.a;
			else
				count += target.c();
		}

		return count;
	}

	@Override
	public boolean containsItemType(ur itemType)
	{
		for (int x = 0 ; x < target.k_(); x++ )
		{
			// Returns on the first index Platform.isSameItem matches; false when none matches,
			// including when target.k_() is 0.
			if ( Platform.isSameItem( itemType, target.a( x ) ) )
				return true;
		}

		return false;
	}

	@Override
	public long countOfItemType(ur itemType)
	{
		int total = 0;
		for (int x = 0 ; x < target.k_(); x++ )
		{
			ur ss = target.a( x );
			if ( Platform.isSameItem( itemType, ss ) )
				total += ss.a;
		}

		return total;
	}

	@Override
	public synchronized ur addItems(ur input)
	{
		// Null input or input with a of 0 is reported as fully added by returning null.
		if ( input == null )
			return null;

		if ( input.a == 0 )
			return null;

		// With an adaptor, the scans below are skipped entirely.
		if ( adaptor != null )
			return adaptor.addItems( input );

		// out tracks what is still unplaced; input itself is not changed, so the second pass can
		// clone it again.
		ur out = Platform.cloneItemStack( input );
		int x;

		for (x = 0 ; x < target.k_(); x++ )
		{
			ur t = target.a( x );
			if ( Platform.isSameItem( t, input ) )
			{
				int oriStack = t.a;

				// t.a is raised, target.a(x, t) is called, and then the same t is capped by
				// target.c() and t.d(); the amount placed is the capped value minus oriStack. For
				// example, oriStack 50, out.a 20 and c() 64 give t.a 70, capped to 64, so out.a
				// drops by 14 to 6.
				t.a += out.a;
				target.a( x, t );

				if ( t.a > target.c() )
					t.a = target.c();

				if ( t.a > t.d() )
					t.a = t.d();

				out.a -= t.a - oriStack;

				if ( out.a <= 0 )
					return null;
			}
		}

		// The second pass only fills null entries, each with a fresh clone of input.
		for (x = 0 ; x < target.k_(); x++ )
		{
			ur t = target.a( x );
			if ( t == null )
			{
				t = Platform.cloneItemStack( input );
				t.a = out.a;

				if ( t.a > target.c() )
					t.a = target.c();

				if ( t.a > t.d() )
					t.a = t.d();

				out.a -= t.a;

				target.a( x, t );

				if ( out.a <= 0 )
					return null;
			}
		}

		// A non-null result holds what fit nowhere.
		return out;
	}

	@Override
	public synchronized ur calculateItemAddition(ur input)
	{
		ur out = Platform.cloneItemStack( input );

		if ( adaptor != null )
			return adaptor.simulateAdd( input );

		// Unlike addItems, this single pass takes null and matching entries in index order and
		// writes nothing to target.
		for (int x = 0 ; x < target.k_(); x++ )
		{
			ur t = target.a( x );
			if ( t == null )
			{
				int st = out.a;
				if ( st > target.c() )
					st = target.c();
				if ( st > input.d() )
					st = input.d();
				out.a -= st;
				if ( out.a <= 0 )
					return null;
			}
			else if ( Platform.isSameItem( t, input ) )
			{
				int oriStack = t.a;
				int st = t.a + out.a;

				if ( st > target.c() )
					st = target.c();

				if ( st > t.d() )
					st = t.d();

				out.a -= st - oriStack;

				if ( out.a <= 0 )
					return null;
			}
		}

		return out;
	}

	@Override
	public synchronized List getAvailableItems(List output)
	{
		for (int x = 0 ; x < target.k_(); x++ )
		{
			ur sub = target.a( x );
			if ( sub != null && sub.a > 0 )
				Platform.addStackToList( output, sub );
		}
		return output;
	}

	@Override
	public synchronized ur extractItems(ur request)
	{
		// Req holds what is still owed, clamped to request.d(); Gathered starts at 0 and grows as
		// entries give items up.
		ur Gathered = Platform.cloneItemStack( request );
		ur Req = Platform.cloneItemStack( request );

		int request_stackSize = request.a;
		if ( request_stackSize > request.d() )
			request_stackSize = request.d();

		Req.a = request_stackSize;
		Gathered.a = 0;

		for (int x = 0 ; x < target.k_(); x++ )
		{
			ur sub = target.a( x );
			if ( Platform.isSameItem( sub, request ) )
			{

				int reqNum = Req.a;
				if ( reqNum > sub.a )
					reqNum = Req.a;

				ur retrieved = null;

				// An entry holding less than is still owed is cloned whole and set to 0; otherwise
				// the result of sub.a(Req.a) is taken.
				if ( sub.a < Req.a )
				{
					retrieved = Platform.cloneItemStack( sub );
					sub.a = 0;
				}
				else
					retrieved = sub.a( Req.a );

				// An entry at 0 or below is written back as null, any other as the same sub.
				if ( sub.a <= 0 )
					target.a( x, null );
				else
					target.a( x, sub );

				if ( retrieved != null )
				{
					Gathered.a += retrieved.a;
					Req.a -= retrieved.a;
				}

				// Stops once the clamped amount is gathered; a request of 100 clamped to 64
				// returns after 64.
				if ( request_stackSize == Gathered.a )
					return Gathered;
			}
		}

		// Returns null instead of an empty result when nothing matched.
		if ( Gathered.a == 0 )
			return null;

		return Gathered;
	}

	@Override
	public long getTotalItemTypes()
	{
		// Reports target.k_() itself, not the number of occupied entries.
		return target.k_();
	}

	@Override
	public long getAvailableSpaceByItem(ur itemType, long maxNeeded)
	{
		if ( itemType == null )
			return 0;

		int available = 0;

		// Sums itemType.d() for each null entry, plus g.d() minus g.a for each entry where
		// itemType.a(g) is true.
		for (int x = 0 ; x < target.k_(); x++ )
		{
			ur g = target.a( x );
			if ( g == null )
				available += itemType.d();
			else if ( itemType.a( g ) )
				available += g.d() - g.a;
		}

		return available;
	}
}
