// Stands in for BuildCraft's IPipeEntry: a tile that takes items from a pipe or machine.
package buildcraft.api.transport;

import net.minecraftforge.common.ForgeDirection;

import unnamed.ur;

public interface IPipeEntry {
	void entityEntering(ur payload, ForgeDirection orientation);

	boolean acceptItems();
}
