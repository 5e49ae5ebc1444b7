package appeng.slot;

import appeng.me.AppEngCellRegistry;

import unnamed.la;
import unnamed.qx;
import unnamed.rq;
import unnamed.ur;

public class SlotStorageCells extends AppEngSlot
{
	public SlotStorageCells(la par1IInventory, rq con, qx p, int par2, int par3, int par4)
	{
		super(par1IInventory, par2, par3, par4);
	}

	@Override
	public boolean a(ur i)
	{
		// Accepts only items registered as storage cells.
		return AppEngCellRegistry.isCell(i);
	}
}
