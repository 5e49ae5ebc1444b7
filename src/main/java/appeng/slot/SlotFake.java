/*
 * Writes go straight to f at invSlot. addToInv adds a matching stack's count, and null clears the
 * slot. a(int) removes one, clears at zero and always returns null, and every player and stack is
 * accepted.
 */
package appeng.slot;

import unnamed.la;
import unnamed.qx;
import unnamed.ur;

public class SlotFake extends AppEngSlot
{

	int invSlot;

	public SlotFake(la inv, int idx, int x, int y)
	{
		super(inv, idx, x, y);
		invSlot = idx;
	}

	public void addToInv(ur is)
	{
		if (is != null)
		{
			ur current = f.a(invSlot);

			if (current != null && current.a(is))
			{
				current.a += is.a;
				// Counts are capped at 64, so 40 plus 30 stores 64.
				if (current.a > 64)
					current.a = 64;
			}
			else
				f.a(invSlot, is.l());
		}
		else
			// clear..
			f.a(invSlot, null);
	}

	public boolean a(qx player)
	{
		return true;
	}

	public ur a(int amount)
	{
		ur current = f.a(invSlot);

		if (current != null)
		{
			current.a--;
			if (current.a <= 0)
				f.a(invSlot, null);
		}

		return null;
	}

	public void a(qx player, ur stack)
	{
	}

	@Override
	public void c(ur stack)
	{
		f.a(invSlot, stack);
	}

	@Override
	public boolean a(ur stack)
	{
		return true;
	}

}
