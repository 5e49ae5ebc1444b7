/*
 * External-storage handler for Factorization barrels.
 */
package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;

import unnamed.any;

public class FactorizationHandler implements IExternalStorageHandler {

	@Override
	public boolean canHandle(any te) {
		// Whether the tile is a barrel is decided entirely by the Factorization proxy.
		return AppEng.FactorizationProxy.isBarrel(te);
	}

	@Override
	public IMEInventory getInventory(any te) {
		// No check is made here, so canHandle should accept the tile first.
		return AppEng.FactorizationProxy.getFactorizationBarrel(te);
	}

}
