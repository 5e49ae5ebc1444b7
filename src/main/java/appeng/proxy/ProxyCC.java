/*
 * Only checks at construction that ComputerCraft is loaded, throwing AppEngException otherwise; it
 * adds no behaviour of its own.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import unnamed.ModLoader;

public class ProxyCC implements IProxyCC {

	public ProxyCC() throws AppEngException {
		if (!ModLoader.isModLoaded("ComputerCraft"))
			throw new AppEngException("Computer Craft is not available.");
	}

}
