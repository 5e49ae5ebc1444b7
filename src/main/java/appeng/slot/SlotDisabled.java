package appeng.slot;

import unnamed.la;

/**
 * Slot with no behaviour of its own beyond AppEngSlot.
 */
public class SlotDisabled extends AppEngSlot
{

	public SlotDisabled(la par1iInventory, int slotIndex, int x, int y)
	{
		super(par1iInventory, slotIndex, x, y);
	}
}
