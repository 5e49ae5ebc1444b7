/*
 * Container and player arguments are ignored; only inventory, index and position reach AppEngSlot.
 */
package appeng.slot;

import unnamed.la;
import unnamed.qx;
import unnamed.rq;

public class SlotNormal extends AppEngSlot
{

	public SlotNormal(rq container, qx player, la inventory, int slotIndex, int x, int y)
	{
		super(inventory, slotIndex, x, y);
	}
}
