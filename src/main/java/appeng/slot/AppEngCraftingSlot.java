/*
 * Passes player, matrix, result inventory, index and position unchanged to sq's constructor.
 */
package appeng.slot;

import unnamed.la;
import unnamed.qx;
import unnamed.sq;

public class AppEngCraftingSlot extends sq
{

	public AppEngCraftingSlot(qx player, la craftMatrix,
			la resultInventory, int slotIndex, int x, int y)
	{
		super(player, craftMatrix, resultInventory, slotIndex, x, y);
	}

}
