/*
 * Contract for IC2 integration: electric item use and discharge, compressor and macerator recipe
 * registration, and adding a tile to or removing it from the energy net.
 */
package appeng.proxy;

import unnamed.any;
import unnamed.qx;
import unnamed.ur;

public interface IProxyIC2 {
	public boolean canUse(ur electricSystem, int amount);

	public boolean use(ur electricSystem, int amount, qx player);

	public int discharge(ur electricSystem, int amount, int tier, boolean ignoreTransferLimit, boolean simulate);

	public void addCompressorRecipe(ur input, ur output);

	public void addMaceratorRecipe(ur input, ur output);

	public void addToEnergyNet(any tile);

	public void removeFromEnergyNet(any tile);
}
