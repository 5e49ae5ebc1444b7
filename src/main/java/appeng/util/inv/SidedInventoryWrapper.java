/*
 * Shows one side's range of a sided inventory as an la of its own. Slot 0 maps to
 * getStartInventorySide(side) and the size comes from getSizeInventorySide(side), and both are
 * read once in the constructor. Methods that take a slot add start, and the rest call the wrapped
 * inventory directly.
 */
package appeng.util.inv;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import unnamed.la;
import unnamed.qx;
import unnamed.ur;

/**
 * The slots a sided inventory offers on one side, as an inventory of their own.
 */
public class SidedInventoryWrapper implements la
{
	private final ISidedInventory inv;
	private final int start;
	private final int size;

	public SidedInventoryWrapper(ISidedInventory inventory, ForgeDirection side)
	{
		inv = inventory;
		// Neither value is read again, so if the side's range changes later, this wrapper does not
		// see it.
		start = inventory.getStartInventorySide( side );
		size = inventory.getSizeInventorySide( side );
	}

	@Override
	public int k_()
	{
		return size;
	}

	@Override
	public ur a(int slot)
	{
		// E.g. with start 3, slot 0 reads slot 3 of the wrapped inventory; slot is not checked
		// against size here.
		return inv.a( start + slot );
	}

	@Override
	public ur a(int slot, int count)
	{
		return inv.a( start + slot, count );
	}

	@Override
	public ur a_(int slot)
	{
		return inv.a_( start + slot );
	}

	@Override
	public void a(int slot, ur stack)
	{
		inv.a( start + slot, stack );
	}

	@Override
	public String b()
	{
		return inv.b();
	}

	@Override
	public int c()
	{
		return inv.c();
	}

	@Override
	public void d()
	{
		inv.d();
	}

	@Override
	public boolean a_(qx player)
	{
		return inv.a_( player );
	}

	@Override
	public void l_()
	{
		inv.l_();
	}

	@Override
	public void f()
	{
		inv.f();
	}
}
