/*
 * IMEInventory over a MineFactory Reloaded deep storage unit.
 */
package appeng.proxy.helpers;

import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;

import unnamed.any;
import unnamed.ur;

public class MFRDSU extends SingleTypeInventory {

	IDeepStorageUnit dsu;

	public MFRDSU(any te) {
		// A tile that does not implement IDeepStorageUnit makes this cast throw.
		dsu = (IDeepStorageUnit) te;
	}

	@Override
	ur getStored() {
		ur s = dsu.getStoredItemType();
		// A stack with a count of 0 or less counts as empty.
		return s == null || s.a <= 0 ? null : s;
	}

	@Override
	long getMaxCount(ur type) {
		return dsu.getMaxStoredCount();
	}

	@Override
	void setStored(ur type, int count) {
		// An empty unit, or a count of 0, sets type and count together; otherwise only the count
		// changes.
		if (getStored() == null || count <= 0)
			dsu.setStoredItemType(count > 0 ? type : null, count);
		else
			dsu.setStoredItemCount(count);
	}
}
