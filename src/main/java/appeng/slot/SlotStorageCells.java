/*
 * a(ur) defers to AppEngCellRegistry.isCell. The container and player constructor arguments are
 * dropped; only inventory, index and position are kept.
 */
package appeng.slot;

import appeng.me.AppEngCellRegistry;

import unnamed.la;
import unnamed.qx;
import unnamed.rq;
import unnamed.ur;

public class SlotStorageCells extends AppEngSlot
{
	public SlotStorageCells(la inventory, rq container, qx player, int slotIndex, int x, int y)
	{
		super(inventory, slotIndex, x, y);
	}

	@Override
	public boolean a(ur i)
	{
		return AppEngCellRegistry.isCell(i);
	}
}
