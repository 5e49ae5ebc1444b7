// Stands in for BuildCraft's ISpecialInventory: an inventory that pipes add to and take from.
package buildcraft.api.inventory;

import net.minecraftforge.common.ForgeDirection;

import unnamed.ur;

public interface ISpecialInventory {
	int addItem(ur stack, boolean doAdd, ForgeDirection from);

	ur[] extractItem(boolean doRemove, ForgeDirection from, int maxItemCount);
}
