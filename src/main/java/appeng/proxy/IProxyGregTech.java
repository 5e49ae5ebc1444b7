/*
 * Contract for recognising a GregTech quantum chest and wrapping it as an IMEInventory.
 */
package appeng.proxy;

import appeng.api.me.util.IMEInventory;

import unnamed.any;

public interface IProxyGregTech {

	public boolean isQuantumChest(any tile);

	public IMEInventory getQuantumChest(any tile);
}
