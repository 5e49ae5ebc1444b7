/*
 * Player-side AppEngSlot via ISlotPlayerSide, with no added behaviour.
 */
package appeng.slot;

import unnamed.la;

public class SlotPlayerInv extends AppEngSlot implements ISlotPlayerSide
{

	public SlotPlayerInv(la inventory, int slotIndex, int x, int y)
	{
		super(inventory, slotIndex, x, y);
	}

}
