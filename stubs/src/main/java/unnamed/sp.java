// Stand-in for the game's crafting-result inventory (obfuscated name sp), written from the mod's calls.
package unnamed;

public class sp implements la
{
	private ur item;

	public int k_()
	{
		return 1;
	}

	public ur a(int slot)
	{
		return item;
	}

	/** Taking from the result takes all of it. */
	public ur a(int slot, int n)
	{
		ur out = item;
		item = null;
		return out;
	}

	public ur a_(int slot)
	{
		return a(slot, 0);
	}

	public void a(int slot, ur stack)
	{
		item = stack;
	}

	public String b()
	{
		return "Result";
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
