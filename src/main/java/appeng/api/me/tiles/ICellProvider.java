package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;

import unnamed.ur;

/**
 * Provides a cell to a terminal or chest view.
 */
public interface ICellProvider {

	IMEInventoryHandler provideCell();

	// adds toAdd on behalf of src; returns what did not fit
	ur signalInput(IMEInventory src, ur toAdd);

	// how many of items there is power to add
	int usePowerForAddition(int items);
}
