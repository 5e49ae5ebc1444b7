/*
 * a(ur) accepts only stacks that Util reports as both a location pattern and an assembler pattern.
 * Every other stack is rejected.
 */
package appeng.slot;

import appeng.api.Util;

import unnamed.la;
import unnamed.ur;

public class SlotEncodedLocation extends AppEngSlot
{
	public SlotEncodedLocation(la inv, int slotIndex, int x, int y)
	{
		super(inv, slotIndex, x, y);
	}

	@Override
	public boolean a(ur i)
	{
		if (Util.isLocationPattern(i))
			return Util.isAssemblerPattern(i);

		return false;
	}
}
