/*
 * External-storage handler for this mod's own interfaces: a storage bus facing an interface of
 * another network sees that network through the interface's API array.
 */
package appeng.proxy.helpers;

import appeng.api.IExternalStorageHandler;
import appeng.api.me.util.IMEInventory;
import appeng.me.tile.TileInterfaceBase;

import unnamed.any;

public class AppEngHandler implements IExternalStorageHandler {

	@Override
	public boolean canHandle(any te) {
		return te instanceof TileInterfaceBase;
	}

	@Override
	public IMEInventory getInventory(any te) {
		return ((TileInterfaceBase) te).getApiArray();
	}

}
