/*
 * External-storage handler for MineFactory Reloaded deep storage units.
 */
package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;

import unnamed.any;

public class MFRDSUHandler implements IExternalStorageHandler {

	@Override
	public boolean canHandle(any te) {
		// The MFR proxy alone decides whether this tile is a deep storage unit.
		return AppEng.MFRProxy.isDSU(te);
	}

	@Override
	public IMEInventory getInventory(any te) {
		// No check is made here; canHandle should accept the tile first.
		return AppEng.MFRProxy.getDSU(te);
	}

}
