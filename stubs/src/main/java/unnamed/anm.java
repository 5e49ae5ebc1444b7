// Stand-in for the game's chest tile entity (obfuscated name anm), written from the mod's calls.
package unnamed;

public class anm extends any implements la
{
	private ur[] items = new ur[27];

	public int k_()
	{
		return items.length;
	}

	public ur a(int slot)
	{
		return items[slot];
	}

	public ur a(int slot, int n)
	{
		ur out = qw.take(items, slot, n);
		if (out != null)
			d();
		return out;
	}

	public ur a_(int slot)
	{
		return qw.take(items, slot, Integer.MAX_VALUE);
	}

	public void a(int slot, ur stack)
	{
		items[slot] = stack;
		if (stack != null && stack.a > c())
			stack.a = c();
		d();
	}

	public String b()
	{
		return "container.chest";
	}

	public int c()
	{
		return 64;
	}

	public boolean a_(qx player)
	{
		// Only checks that the tile is still the one at its position; the game's chest also needs
		// the player within 8 blocks.
		return k.q(l, m, n) == this;
	}

	public void f()
	{
	}

	public void l_()
	{
	}

	public void a(bq tag)
	{
		super.a(tag);
		items = new ur[k_()];
		by list = tag.m("Items");
		for (int i = 0; i < list.c(); i++)
		{
			bq t = (bq) list.b(i);
			int slot = t.c("Slot") & 255;
			if (slot < items.length)
				items[slot] = ur.a(t);
		}
	}

	public void b(bq tag)
	{
		super.b(tag);
		by list = new by();
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
			{
				bq t = new bq();
				t.a("Slot", (byte) i);
				items[i].b(t);
				list.a(t);
			}
		tag.a("Items", list);
	}
}
