// Stand-in for the game's crafting grid (obfuscated name ry), written from the mod's calls.
package unnamed;

public class ry implements la
{
	private final ur[] items;
	private final int width;
	private final rq container;

	public ry(rq container, int width, int height)
	{
		this.container = container;
		this.width = width;
		items = new ur[width * height];
	}

	/** Grid width. */
	public int width()
	{
		return width;
	}

	/** Stack at column, row; null outside the grid. */
	public ur b(int col, int row)
	{
		if (col < 0 || col >= width || row < 0 || row * width + col >= items.length)
			return null;
		return a(col + row * width);
	}

	public int k_()
	{
		return items.length;
	}

	public ur a(int slot)
	{
		return slot >= items.length ? null : items[slot];
	}

	public ur a(int slot, int n)
	{
		ur out = qw.take(items, slot, n);
		if (out != null)
			container.a(this);
		return out;
	}

	public ur a_(int slot)
	{
		return qw.take(items, slot, Integer.MAX_VALUE);
	}

	public void a(int slot, ur stack)
	{
		items[slot] = stack;
		container.a(this);
	}

	public String b()
	{
		return "container.crafting";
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
