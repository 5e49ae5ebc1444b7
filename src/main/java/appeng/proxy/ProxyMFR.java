/*
 * MineFactory Reloaded implementation of IProxyMFR. Construction resolves IDeepStorageUnit, and an
 * Exception during that check becomes AppEngException.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.api.me.util.IMEInventory;
import appeng.proxy.helpers.MFRDSU;

import powercrystals.minefactoryreloaded.api.IDeepStorageUnit;

import unnamed.any;

public class ProxyMFR implements IProxyMFR {

	public ProxyMFR() throws AppEngException {
		try {
			// resolves the API interface so a missing MFR API fails here
			if (this instanceof IDeepStorageUnit) {
				return;
			}
		} catch (Exception e) {
			throw new AppEngException("Mine Factor Reloaded is not available.");
		}
	}

	@Override
	public IMEInventory getDSU(any tile) {
		// Wraps any tile in MFRDSU without checking its type; isDSU is the matching instanceof
		// test.
		return new MFRDSU(tile);
	}

	@Override
	public boolean isDSU(any tile) {
		return tile instanceof IDeepStorageUnit;
	}

}
