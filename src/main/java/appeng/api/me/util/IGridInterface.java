package appeng.api.me.util;

import appeng.api.exceptions.AppEngTileMissingException;
import appeng.me.tile.TileInterfaceBase;

import unnamed.any;
import unnamed.qx;
import unnamed.ur;

/**
 * An ME network, as its tiles see it (the controller implements it).
 */
public interface IGridInterface {

	boolean isValid();

	int getGridIndex();

	// the controller tile
	any getController();

	// tells the grid's viewers and watchers that the stored items changed
	void onInventoryChange();

	// adds toAdd to the network on behalf of src; returns what did not fit
	ur signalInput(IMEInventory src, ur toAdd);

	// how many of items the network has the power to add
	int usePowerForAddition(int items);

	boolean useMEEnergy(float use, String for_what);

	// all storage of the network
	IMEInventoryHandler getCellArray();

	// storage plus what can be crafted
	IMEInventoryHandler getFullCellArray();

	// what the network's patterns can craft
	IMEInventoryHandler getCraftableArray();

	IAssemblerPattern getPatternFor(ur req);

	ICraftRequest craftingRequest(ur req, boolean isJob) throws AppEngTileMissingException;

	// the interface's crafting or export state changed
	void requestUpdate(TileInterfaceBase tile);

	void resetWaitingQueue();

	void addViewingPlayer(qx p);

	void rmvViewingPlayer(qx p);

	void addCraftingPlayer(qx p);

	void rmvCraftingPlayer(qx p);
}
