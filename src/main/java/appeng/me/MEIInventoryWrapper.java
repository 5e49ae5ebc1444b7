package appeng.me;

import appeng.api.me.util.IMEInventory;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.util.List;

import unnamed.IInventory;
import unnamed.ItemStack;

public class MEIInventoryWrapper implements IMEInventory
{

	protected IInventory target;
	protected InventoryAdaptor adaptor;

	public MEIInventoryWrapper(IInventory inventory, InventoryAdaptor ia) {
		this.target = inventory;
		this.adaptor = ia;
	}

	@Override
	public long storedItemTypes()
	{
		int types = 0;
		int count = 0;
		// Empty slots are skipped, so each occupied slot counts as one type even when two slots
		// hold the same item; the count total gathered here is not returned.
		for (int x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack stack = target.getStackInSlot( x );
			if ( stack != null )
			{
				types++;
				count += stack.stackSize;
			}
		}

		// The cast to short wraps past 32767, so an inventory with more occupied slots than that
		// reports a wrong value.
		return (short) types;
	}

	@Override
	public long storedItemCount()
	{
		int types = 0;
		int count = 0;
		for (int x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack stack = target.getStackInSlot( x );
			if ( stack != null )
			{
				types++;
				count += stack.stackSize;
			}
		}

		return count;
	}

	@Override
	public long remainingItemTypes()
	{
		int types = 0;
		for (int x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack stack = target.getStackInSlot( x );
			if ( stack == null )
				types++;
		}

		return types;
	}

	@Override
	public long remainingItemCount()
	{
		int count = 0;
		for (int x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack stack = target.getStackInSlot( x );
			if ( stack != null )
				count += target.getInventoryStackLimit() - stack.stackSize;
			else
				count += target.getInventoryStackLimit();
		}

		return count;
	}

	@Override
	public boolean containsItemType(ItemStack itemType)
	{
		for (int x = 0 ; x < target.getSizeInventory(); x++ )
		{
			if ( Platform.isSameItem( itemType, target.getStackInSlot( x ) ) )
				return true;
		}

		return false;
	}

	@Override
	public long countOfItemType(ItemStack itemType)
	{
		int total = 0;
		for (int x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack ss = target.getStackInSlot( x );
			if ( Platform.isSameItem( itemType, ss ) )
				total += ss.stackSize;
		}

		return total;
	}

	@Override
	public synchronized ItemStack addItems(ItemStack input)
	{
		if ( input == null )
			return null;

		if ( input.stackSize == 0 )
			return null;

		// When an adaptor is present it takes over the whole insert and the slot loops below never
		// run.
		if ( adaptor != null )
			return adaptor.addItems( input );

		ItemStack out = Platform.cloneItemStack( input );
		int x;

		// The first pass tops up slots that already hold the same item before any empty slot is
		// used, so partial stacks fill up first.
		for (x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack t = target.getStackInSlot( x );
			if ( Platform.isSameItem( t, input ) )
			{
				int oriStack = t.stackSize;

				t.stackSize += out.stackSize;
				// The slot is written before the clamps below; they then cut the same stack object
				// in place.
				target.setInventorySlotContents( x, t );

				if ( t.stackSize > target.getInventoryStackLimit() )
					t.stackSize = target.getInventoryStackLimit();

				if ( t.stackSize > t.getMaxStackSize() )
					t.stackSize = t.getMaxStackSize();

				// Only what the slot really gained is taken off the remainder, e.g. 60 stored, 10
				// offered, limit 64: the slot ends at 64 and out drops by 4 to 6.
				out.stackSize -= t.stackSize - oriStack;

				if ( out.stackSize <= 0 )
					return null;
			}
		}

		for (x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack t = target.getStackInSlot( x );
			if ( t == null )
			{
				// Each new stack is a fresh clone of the input, so the caller's stack is never
				// placed into a slot.
				t = Platform.cloneItemStack( input );
				t.stackSize = out.stackSize;

				if ( t.stackSize > target.getInventoryStackLimit() )
					t.stackSize = target.getInventoryStackLimit();

				if ( t.stackSize > t.getMaxStackSize() )
					t.stackSize = t.getMaxStackSize();

				out.stackSize -= t.stackSize;

				target.setInventorySlotContents( x, t );

				if ( out.stackSize <= 0 )
					return null;
			}
		}

		// Whatever is left after every slot is tried goes back to the caller; null means
		// everything fit.
		return out;
	}

	@Override
	public synchronized ItemStack calculateItemAddition(ItemStack input)
	{
		// This mirrors addItems without writing to any slot, but it checks empty and matching
		// slots in a single pass in slot order.
		ItemStack out = Platform.cloneItemStack( input );

		if ( adaptor != null )
			return adaptor.simulateAdd( input );

		for (int x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack t = target.getStackInSlot( x );
			if ( t == null )
			{
				int st = out.stackSize;
				if ( st > target.getInventoryStackLimit() )
					st = target.getInventoryStackLimit();
				if ( st > input.getMaxStackSize() )
					st = input.getMaxStackSize();
				out.stackSize -= st;
				if ( out.stackSize <= 0 )
					return null;
			}
			else if ( Platform.isSameItem( t, input ) )
			{
				int oriStack = t.stackSize;
				int st = t.stackSize + out.stackSize;

				if ( st > target.getInventoryStackLimit() )
					st = target.getInventoryStackLimit();

				if ( st > t.getMaxStackSize() )
					st = t.getMaxStackSize();

				out.stackSize -= st - oriStack;

				if ( out.stackSize <= 0 )
					return null;
			}
		}

		return out;
	}

	@Override
	public synchronized List getAvailableItems(List output)
	{
		for (int x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack sub = target.getStackInSlot( x );
			if ( sub != null && sub.stackSize > 0 )
				Platform.addStackToList( output, sub );
		}
		return output;
	}

	@Override
	public synchronized ItemStack extractItems(ItemStack request)
	{
		ItemStack Gathered = Platform.cloneItemStack( request );
		ItemStack Req = Platform.cloneItemStack( request );

		int request_stackSize = request.stackSize;
		// One call extracts at most one max stack of the item, whatever size was asked for.
		if ( request_stackSize > request.getMaxStackSize() )
			request_stackSize = request.getMaxStackSize();

		Req.stackSize = request_stackSize;
		Gathered.stackSize = 0;

		for (int x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack sub = target.getStackInSlot( x );
			if ( Platform.isSameItem( sub, request ) )
			{

				int reqNum = Req.stackSize;
				if ( reqNum > sub.stackSize )
					reqNum = Req.stackSize;

				ItemStack retrieved = null;

				// A slot holding less than is still needed is emptied completely; otherwise
				// splitStack takes exactly the remaining amount.
				if ( sub.stackSize < Req.stackSize )
				{
					retrieved = Platform.cloneItemStack( sub );
					sub.stackSize = 0;
				}
				else
					retrieved = sub.splitStack( Req.stackSize );

				// An emptied slot is set to null instead of being left with a zero-size stack.
				if ( sub.stackSize <= 0 )
					target.setInventorySlotContents( x, null );
				else
					target.setInventorySlotContents( x, sub );

				if ( retrieved != null )
				{
					Gathered.stackSize += retrieved.stackSize;
					Req.stackSize -= retrieved.stackSize;
				}

				// The loop returns as soon as the capped amount is gathered; it compares against
				// the capped size, not the size first asked for.
				if ( request_stackSize == Gathered.stackSize )
					return Gathered;
			}
		}

		// Null, not a zero-size stack, signals that nothing matched.
		if ( Gathered.stackSize == 0 )
			return null;

		return Gathered;
	}

	@Override
	public long getTotalItemTypes()
	{
		return target.getSizeInventory();
	}

	@Override
	public long getAvailableSpaceByItem(ItemStack itemType, long maxNeeded)
	{
		if ( itemType == null )
			return 0;

		int available = 0;

		for (int x = 0 ; x < target.getSizeInventory(); x++ )
		{
			ItemStack g = target.getStackInSlot( x );
			if ( g == null )
				available += itemType.getMaxStackSize();
			else if ( itemType.isItemEqual( g ) )
				available += g.getMaxStackSize() - g.stackSize;
		}

		return available;
	}
}
