/*
 * IMEInventory over a Factorization barrel, read and written through ProxyFactorization.
 */
package appeng.proxy.helpers;

import appeng.common.AppEng;

import unnamed.any;
import unnamed.ur;

public class FactorizationBarrel extends SingleTypeInventory {

	any te;

	public FactorizationBarrel(any te) {
		this.te = te;
	}

	@Override
	ur getStored() {
		// The barrel's item and count are read separately, and the count is written into a of that
		// item, so an item with a count of 0 or less counts as empty.
		ur type = AppEng.FactorizationProxy.barrelGetItem(te);
		if (type != null)
			type.a = AppEng.FactorizationProxy.barrelGetItemCount(te);
		return type == null || type.a <= 0 ? null : type;
	}

	@Override
	long getMaxCount(ur type) {
		// A barrel holding something reports its own limit; an empty one allows 64 times type.d(),
		// so d() of 16 gives 1024.
		if (getStored() != null)
			return AppEng.FactorizationProxy.barrelGetMaxItemCount(te);
		return 64L * type.d();
	}

	@Override
	void setStored(ur type, int count) {
		// Clearing the type at a count of 0 leaves an emptied barrel with no type.
		AppEng.FactorizationProxy.setItemType(te, count > 0 ? type : null);
		AppEng.FactorizationProxy.barrelSetCount(te, count);
	}
}
