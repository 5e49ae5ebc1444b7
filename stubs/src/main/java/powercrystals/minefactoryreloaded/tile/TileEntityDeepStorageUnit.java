// Stands in for MineFactory Reloaded's deep storage unit tile: one item type in a large count.
package powercrystals.minefactoryreloaded.tile;

import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;

import unnamed.any;
import unnamed.ur;

public class TileEntityDeepStorageUnit extends any implements IDeepStorageUnit {
	private ur type;

	@Override
	public ur getStoredItemType() {
		return type == null ? null : type.l();
	}

	@Override
	public void setStoredItemCount(int amount) {
		if (type != null)
			type.a = amount;
		if (amount <= 0)
			type = null;
	}

	@Override
	public void setStoredItemType(ur stack, int amount) {
		type = stack == null ? null : stack.l();
		setStoredItemCount(amount);
	}

	@Override
	public int getMaxStoredCount() {
		return 2000000000;
	}
}
