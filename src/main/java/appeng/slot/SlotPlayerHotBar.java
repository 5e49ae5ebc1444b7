/*
 * AppEngSlot marked with ISlotPlayerSide, adding no behaviour of its own.
 */
package appeng.slot;

import unnamed.la;

public class SlotPlayerHotBar extends AppEngSlot implements ISlotPlayerSide
{
	public SlotPlayerHotBar(la inventory, int slotIndex, int x, int y)
	{
		super(inventory, slotIndex, x, y);
	}
}
