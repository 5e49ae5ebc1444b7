// Stand-in for the game's player inventory (obfuscated name qw), written from the mod's calls.
package unnamed;

public class qw implements la
{
	/** Main slots; 0-8 are the hotbar. */
	public ur[] a = new ur[36];
	/** Selected hotbar slot. */
	public int c;
	/** Owner. */
	public qx d;
	/** Stack held on the cursor. */
	private ur held;

	public qw(qx player)
	{
		d = player;
	}

	/** Selected stack. */
	public ur h()
	{
		return a[c];
	}

	/** Stack on the cursor. */
	public ur n()
	{
		return held;
	}

	public void b(ur stack)
	{
		held = stack;
	}

	/** Adds a stack: merges into equal stacks, then empty slots; true when all went in. */
	public boolean a(ur stack)
	{
		if (stack == null)
			return false;
		for (int i = 0; i < a.length && stack.a > 0; i++)
			if (a[i] != null && a[i].a(stack) && sameTag(a[i], stack) && a[i].a < a[i].d())
			{
				int n = Math.min(stack.a, a[i].d() - a[i].a);
				a[i].a += n;
				stack.a -= n;
			}
		for (int i = 0; i < a.length && stack.a > 0; i++)
			if (a[i] == null)
			{
				a[i] = stack.l();
				stack.a = 0;
			}
		return stack.a == 0;
	}

	static boolean sameTag(ur x, ur y)
	{
		return x.p() == null ? y.p() == null : x.p().equals(y.p());
	}

	public int k_()
	{
		return a.length;
	}

	public ur a(int slot)
	{
		return a[slot];
	}

	public ur a(int slot, int n)
	{
		return take(a, slot, n);
	}

	/** Takes up to n items out of slots[slot] (all of them when n covers the stack); the crafting grid and the chest use it too. */
	static ur take(ur[] slots, int slot, int n)
	{
		ur out = slots[slot];
		if (out == null || out.a <= n)
			slots[slot] = null;
		else
			out = out.a(n);
		return out;
	}

	public ur a_(int slot)
	{
		return take(a, slot, Integer.MAX_VALUE);
	}

	public void a(int slot, ur stack)
	{
		a[slot] = stack;
	}

	public String b()
	{
		return "container.inventory";
	}

	public int c()
	{
		return 64;
	}

	public void d()
	{
	}

	public boolean a_(qx player)
	{
		return true;
	}

	public void f()
	{
	}

	public void l_()
	{
	}
}
