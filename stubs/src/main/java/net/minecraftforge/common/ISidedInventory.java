// Stands in for Forge's side-aware inventory: which slots a side reaches.
package net.minecraftforge.common;

import unnamed.la;

public interface ISidedInventory extends la {
	int getStartInventorySide(ForgeDirection side);

	int getSizeInventorySide(ForgeDirection side);
}
