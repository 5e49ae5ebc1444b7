/*
 * Same as SlotFake, except that after addToInv or c(stack) any count above 1 is cut to 1. Adding 5
 * to an empty slot leaves 1.
 */
package appeng.slot;

import unnamed.la;
import unnamed.ur;

public class SlotFakeTypeOnly extends SlotFake
{

	public SlotFakeTypeOnly(la inv, int idx, int x, int y)
	{
		super(inv, idx, x, y);
	}

	@Override
	public void addToInv(ur is)
	{
		super.addToInv(is);
		ur current = f.a(invSlot);

		if (current != null && current.a > 1)
			current.a = 1;
	}

	@Override
	public void c(ur stack)
	{
		super.c(stack);
		ur current = f.a(invSlot);

		if (current != null && current.a > 1)
			current.a = 1;
	}

}
