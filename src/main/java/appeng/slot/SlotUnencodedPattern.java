/*
 * a() is overridden to return 1. a(ur) accepts a stack that Platform.isSameItem matches with
 * Materials.matBlankPattern, or else any assembler pattern, encoded or not.
 */
package appeng.slot;

import appeng.api.Materials;
import appeng.api.Util;
import appeng.util.Platform;

import unnamed.la;
import unnamed.ur;

public class SlotUnencodedPattern extends AppEngSlot
{
	public SlotUnencodedPattern(la inv, int slotIndex, int x, int y)
	{
		super(inv, slotIndex, x, y);
	}

	@Override
	public int a()
	{
		return 1;
	}

	@Override
	public boolean a(ur i)
	{
		if (Platform.isSameItem(i, Materials.matBlankPattern))
			return true;

		return Util.isAssemblerPattern(i);
	}
}
