package appeng.util;

import unnamed.ur;
import unnamed.yc;

/**
 * A result that also plays a fizzle where the block changed.
 */
public class Fizzle extends OperationResult
{
	public Fizzle(ur block)
	{
		super(block);
	}

	public static void at(yc w, int x, int y, int z)
	{
		w.a(x + 0.5, y + 0.5, z + 0.5, "random.fizz", 0.5F, 1.0F);
	}
}
