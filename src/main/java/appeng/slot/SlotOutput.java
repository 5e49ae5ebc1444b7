/*
 * a(ur) returns false for every stack, so this check never accepts anything.
 */
package appeng.slot;

import unnamed.la;
import unnamed.ur;

public class SlotOutput extends AppEngSlot
{
	public SlotOutput(la inv, int slotIndex, int x, int y)
	{
		super(inv, slotIndex, x, y);
	}

	@Override
	public boolean a(ur i)
	{
		return false;
	}
}
