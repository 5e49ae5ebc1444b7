package appeng.api;

import appeng.api.me.util.IMEInventoryHandler;

import unnamed.ur;

/**
 * Turns the storage cell items it knows into their inventories.
 */
public interface ICellHandler {

	boolean isCell(ur is);

	IMEInventoryHandler getCellHandler(ur is);
}
