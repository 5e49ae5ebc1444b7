// Stand-in for the game's crafting manager (obfuscated name wn), written from the mod's calls.
// Keeps recipes and finds the one matching a crafting grid.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class wn
{
	private static final wn instance = new wn();
	private final List recipes = new ArrayList();

	public static wn a()
	{
		return instance;
	}

	/** The recipe list. */
	public List b()
	{
		return recipes;
	}

	/** The result for a grid, or null. */
	public ur a(ry grid, yc world)
	{
		for (Object o : recipes)
			if (((wp) o).a(grid, world))
				return ((wp) o).a(grid);
		return null;
	}

	static ur stackOf(Object o)
	{
		if (o instanceof ur)
			return ((ur) o).l();
		if (o instanceof up)
			return new ur((up) o);
		if (o instanceof amq)
			return new ur((amq) o, 1, -1);
		return null;
	}

	/** Input matches the wanted stack (damage -1 matches any). */
	static boolean fits(ur want, ur in)
	{
		if (want == null || in == null)
			return want == in;
		return want.c == in.c && (want.j() == -1 || want.j() == in.j());
	}

	/** Adds a shaped recipe: pattern strings, then character and item/block/stack pairs. */
	public void a(ur out, Object... args)
	{
		int i = 0, w = 0;
		List<String> rows = new ArrayList<String>();
		while (args[i] instanceof String)
		{
			String row = (String) args[i++];
			rows.add(row);
			w = Math.max(w, row.length());
		}
		Map<Character, ur> key = new HashMap<Character, ur>();
		for (; i < args.length; i += 2)
			key.put((Character) args[i], stackOf(args[i + 1]));
		ur[] in = new ur[w * rows.size()];
		for (int r = 0; r < rows.size(); r++)
			for (int c = 0; c < rows.get(r).length(); c++)
				in[r * w + c] = key.get(rows.get(r).charAt(c));
		recipes.add(new Shaped(w, rows.size(), in, out));
	}

	/** Adds a shapeless recipe. */
	public void b(ur out, Object... args)
	{
		List<ur> in = new ArrayList<ur>();
		for (Object o : args)
			in.add(stackOf(o));
		recipes.add(new Shapeless(in, out));
	}

	/** Shaped recipe: the pattern anywhere in the grid, also mirrored. */
	public static class Shaped implements wp
	{
		final int width, height;
		final ur[] input;
		final ur output;

		public Shaped(int width, int height, ur[] input, ur output)
		{
			this.width = width;
			this.height = height;
			this.input = input;
			this.output = output;
		}

		public boolean a(ry grid, yc world)
		{
			int gw = grid.width(), gh = grid.k_() / gw;
			for (int x = 0; x <= gw - width; x++)
				for (int y = 0; y <= gh - height; y++)
					if (at(grid, x, y, false) || at(grid, x, y, true))
						return true;
			return false;
		}

		private boolean at(ry grid, int ox, int oy, boolean mirror)
		{
			int gw = grid.width(), gh = grid.k_() / gw;
			for (int x = 0; x < gw; x++)
				for (int y = 0; y < gh; y++)
				{
					int px = x - ox, py = y - oy;
					ur want = null;
					if (px >= 0 && py >= 0 && px < width && py < height)
						want = input[mirror ? width - px - 1 + py * width : px + py * width];
					if (!fits(want, grid.b(x, y)))
						return false;
				}
			return true;
		}

		public ur a(ry grid)
		{
			return output.l();
		}
	}

	/** Shapeless recipe: each input once, in any slot. */
	public static class Shapeless implements wp
	{
		final List<ur> input;
		final ur output;

		public Shapeless(List<ur> input, ur output)
		{
			this.input = input;
			this.output = output;
		}

		public boolean a(ry grid, yc world)
		{
			List<ur> left = new ArrayList<ur>(input);
			for (int i = 0; i < grid.k_(); i++)
			{
				ur in = grid.a(i);
				if (in == null)
					continue;
				boolean found = false;
				for (ur want : left)
					if (fits(want, in))
					{
						left.remove(want);
						found = true;
						break;
					}
				if (!found)
					return false;
			}
			return left.isEmpty();
		}

		public ur a(ry grid)
		{
			return output.l();
		}
	}
}
