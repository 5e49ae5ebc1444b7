package appeng.slot;

import unnamed.la;

/**
 * Same rules as its parent; only the type tells them apart.
 */
public class SlotInaccessableHD extends SlotInaccessable
{

	public SlotInaccessableHD(la i, int slotIdx, int x, int y)
	{
		super(i, slotIdx, x, y);
	}
}
