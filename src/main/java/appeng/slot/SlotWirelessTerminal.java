/*
 * a(ur) accepts a stack only when its j() and its c field both equal those of
 * Items.itemWirelessTerminal.
 */
package appeng.slot;

import appeng.api.Items;

import unnamed.la;
import unnamed.ur;

public class SlotWirelessTerminal extends AppEngSlot
{

	public SlotWirelessTerminal(la inventory, int slotIndex, int x, int y)
	{
		super(inventory, slotIndex, x, y);
	}

	@Override
	public boolean a(ur i)
	{
		return Items.itemWirelessTerminal.j() == i.j() && i.c == Items.itemWirelessTerminal.c;
	}
}
