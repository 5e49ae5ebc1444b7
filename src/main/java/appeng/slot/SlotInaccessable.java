/*
 * a(qx) and a(ur) both return false, so every player and every stack is refused.
 */
package appeng.slot;

import unnamed.la;
import unnamed.qx;
import unnamed.ur;

public class SlotInaccessable extends AppEngSlot
{

	public SlotInaccessable(la inv, int slotIdx, int x, int y)
	{
		super(inv, slotIdx, x, y);
	}

	public boolean a(qx player)
	{
		return false;
	}

	@Override
	public boolean a(ur i)
	{
		return false;
	}
}
