/*
 * a(ur) accepts only stacks that Platform.isSameItemType matches against
 * Materials.matWirelessBooster.
 */
package appeng.slot;

import appeng.api.Materials;
import appeng.util.Platform;

import unnamed.la;
import unnamed.ur;

public class SlotRangeBooster extends AppEngSlot
{
	public SlotRangeBooster(la inv, int slotIndex, int x, int y)
	{
		super(inv, slotIndex, x, y);
	}

	@Override
	public boolean a(ur i)
	{

		return Platform.isSameItemType(i, Materials.matWirelessBooster);
	}
}
