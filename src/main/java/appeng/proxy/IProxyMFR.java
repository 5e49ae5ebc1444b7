/*
 * Contract for recognising a MineFactory Reloaded deep storage unit and wrapping it as an
 * IMEInventory.
 */
package appeng.proxy;

import appeng.api.me.util.IMEInventory;

import unnamed.any;

public interface IProxyMFR {
	public IMEInventory getDSU(any tile);

	public boolean isDSU(any tile);
}
