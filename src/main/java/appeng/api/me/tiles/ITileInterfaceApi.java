package appeng.api.me.tiles;

import appeng.api.InterfaceCraftingRequest;
import appeng.api.me.util.IMEInventory;

import java.util.List;

import unnamed.ur;

/**
 * What other mods may do with the network through an ME interface.
 */
public interface ITileInterfaceApi {

	IMEInventory getApiArray();

	int apiCurrentAvailableSpace(ur stack, int maxNeeded);

	ur apiExtractNetworkItem(ur stack, boolean doExtract);

	ur apiAddNetworkItem(ur stack, boolean doAdd);

	List apiGetNetworkContents();

	List getCraftingOptions();

	InterfaceCraftingRequest requestCrafting(ur req, boolean calculateOnly);
}
