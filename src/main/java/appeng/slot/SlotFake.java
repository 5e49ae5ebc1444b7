package appeng.slot;

import unnamed.la;
import unnamed.qx;
import unnamed.ur;

/**
 * Ghost slot: it records item types without moving the player's real items.
 */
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
				// Merging a matching stack caps the count at 64, so it never overflows.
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

	public boolean a(qx par1EntityPlayer)
	{
		return true;
	}

	public ur a(int par1)
	{
		ur current = f.a(invSlot);

		if (current != null)
		{
			current.a--;
			if (current.a <= 0)
				f.a(invSlot, null);
		}

		// Each take removes one item from the slot but always returns null, so the player never
		// receives an item.
		return null;
	}

	public void a(qx par1EntityPlayer, ur par2ItemStack)
	{
	}

	@Override
	public void c(ur par1ItemStack)
	{
		f.a(invSlot, par1ItemStack);
	}

	@Override
	public boolean a(ur par1ItemStack)
	{
		return true;
	}

}
