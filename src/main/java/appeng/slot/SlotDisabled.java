/*
 * Plain AppEngSlot with no behaviour of its own.
 */
package appeng.slot;

import unnamed.la;

public class SlotDisabled extends AppEngSlot
{

	public SlotDisabled(la inventory, int slotIndex, int x, int y)
	{
		super(inventory, slotIndex, x, y);
	}
}
