/*
 * Implements la over a fixed array of ur stacks sized at construction: a(slot) returns the stored
 * object itself, a(slot,count) moves up to count into the stack s.l() returns and clears the slot
 * at zero, and both writes end in d(). Saving writes only non-null slots, keyed "#" plus the
 * index; loading visits every index.
 */
package appeng.common;

import appeng.api.me.util.IMEInventory;
import appeng.me.MEIInventoryWrapper;

import unnamed.bq;
import unnamed.la;
import unnamed.qx;
import unnamed.ur;

/**
 * A tile's or container's own slots. Every change is told to the owner (InvChanged, then
 * markForUpdate); the slots are saved as one compound.
 */
public class AppEngInternalInventory implements la
{
	protected IInventoryNotifyable te;
	private final ur[] inv;
	private int maxStack = 64;

	public AppEngInternalInventory(IInventoryNotifyable owner, int size)
	{
		te = owner;
		inv = new ur[size];
	}

	public void setMaxStackSize(int s)
	{
		maxStack = s;
	}

	public boolean isEmpty()
	{
		for (ur s : inv)
			if ( s != null )
				return false;
		return true;
	}

	public IMEInventory getIMEI()
	{
		return new MEIInventoryWrapper( this, null );
	}

	@Override
	public int k_()
	{
		return inv.length;
	}

	@Override
	public ur a(int slot)
	{
		return inv[slot];
	}

	@Override
	public ur a(int slot, int count)
	{
		ur s = inv[slot];
		if ( s == null )
			return null;

		ur out = s.l();
		// With 10 in field a and count 16, out gets 10, the slot drops to 0 and becomes null.
		out.a = Math.min( count, s.a );
		s.a -= out.a;
		if ( s.a <= 0 )
			inv[slot] = null;
		d();
		return out;
	}

	@Override
	public ur a_(int slot)
	{
		return null;
	}

	@Override
	public void a(int slot, ur stack)
	{
		inv[slot] = stack;
		d();
	}

	@Override
	public String b()
	{
		return "appeng-internal";
	}

	@Override
	public int c()
	{
		return maxStack;
	}

	@Override
	public void d()
	{
		if ( te != null )
		{
			te.InvChanged( this, "changed" );
			te.markForUpdate();
		}
	}

	@Override
	public boolean a_(qx player)
	{
		return true;
	}

	@Override
	public void l_()
	{
	}

	@Override
	public void f()
	{
	}

	public void writeToNBT(bq target)
	{
		for (int x = 0; x < inv.length; x++)
			if ( inv[x] != null )
			{
				bq c = new bq();
				inv[x].b( c );
				target.a( "#" + x, c );
			}
	}

	public void readFromNBT(bq source)
	{
		for (int x = 0; x < inv.length; x++)
		{
			bq c = source.l( "#" + x );
			// Every slot is assigned on load, null or a stack depending on c.d(), so nothing stays
			// from before.
			inv[x] = c.d() ? null : ur.a( c );
		}
	}
}
