/*
 * External-storage handler for GregTech quantum chests.
 */
package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;

import unnamed.any;

public class GregTechHandler implements IExternalStorageHandler {

	@Override
	public boolean canHandle(any te) {
		// The GregTech proxy alone decides whether this tile is a quantum chest.
		return AppEng.GregTechProxy.isQuantumChest(te);
	}

	@Override
	public IMEInventory getInventory(any te) {
		// getInventory checks nothing itself, so callers should ask canHandle first.
		return AppEng.GregTechProxy.getQuantumChest(te);
	}

}
