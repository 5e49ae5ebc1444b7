/*
 * IMEInventory over a GregTech quantum chest: counts come from its digital-chest data; new items go
 * in through its input slot.
 */
package appeng.proxy.helpers;

import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import gregtechmod.api.IDigitalChest;

import unnamed.la;
import unnamed.ur;

public class GregTechQuantumChest extends SingleTypeInventory {

	la inv;

	public GregTechQuantumChest(la inv, InventoryAdaptor adaptor) {
		this.inv = inv;
	}

	@Override
	ur getStored() {
		int[] data = ((IDigitalChest) inv).getStoredItemData();
		return data[0] == 0 || data[1] <= 0 ? null : new ur(data[0], data[1], data[2]);
	}

	@Override
	long getMaxCount(ur type) {
		return ((IDigitalChest) inv).getMaxItemCount();
	}

	@Override
	void setStored(ur type, int count) {
		ur s = getStored();
		int stored = s == null ? 0 : s.a;
		if (count > stored) {
			ur in = Platform.cloneItemStack(type);
			in.a = count - stored;
			inv.a(0, in);
		} else
			((IDigitalChest) inv).setItemCount(count);
	}
}
