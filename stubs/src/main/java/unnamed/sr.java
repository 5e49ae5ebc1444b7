// Stand-in for the game's inventory slot (obfuscated name sr), written from the mod's calls.
package unnamed;

public class sr
{
	/** Inventory and index in it. */
	public final la f;
	private final int index;
	/** Number in the container. */
	public int g;
	/** Screen position. */
	public int h, i;

	public sr(la inv, int index, int x, int y)
	{
		f = inv;
		this.index = index;
		h = x;
		i = y;
	}

	/** Stack in the slot. */
	public ur c()
	{
		return f.a(index);
	}

	/** Puts a stack in the slot. */
	public void c(ur stack)
	{
		f.a(index, stack);
		e();
	}

	/** Slot changed. */
	public void e()
	{
		f.d();
	}

	/** Most items the slot takes. */
	public int a()
	{
		return f.c();
	}

	/** Takes up to n items out. */
	public ur a(int n)
	{
		return f.a(index, n);
	}

	/** The stack may go in. */
	public boolean a(ur stack)
	{
		return true;
	}

	/** The player may take from it. */
	public boolean a(qx player)
	{
		return true;
	}

	/** The player took the stack out. */
	public void a(qx player, ur stack)
	{
		e();
	}
}
