package appeng.api;

import appeng.api.me.util.IMEInventory;

import unnamed.any;

/**
 * Shows another mod's storage tile to a storage bus as an IMEInventory.
 */
public interface IExternalStorageHandler {

	boolean canHandle(any te);

	IMEInventory getInventory(any te);
}
