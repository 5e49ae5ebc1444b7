/*
 * Adds no behaviour to SlotInaccessable; only its type differs.
 */
package appeng.slot;

import unnamed.la;

public class SlotInaccessableHD extends SlotInaccessable
{

	public SlotInaccessableHD(la inv, int slotIdx, int x, int y)
	{
		super(inv, slotIdx, x, y);
	}
}
