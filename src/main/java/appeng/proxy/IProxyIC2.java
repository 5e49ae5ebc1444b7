/*
 * Contract for IC2 integration: electric item use and discharge, compressor and macerator recipe
 * registration, and adding a tile to or removing it from the energy net.
 */
package appeng.proxy;

import unnamed.any;
import unnamed.qx;
import unnamed.ur;

public interface IProxyIC2 {
	public boolean canUse(ur electricSystem, int i);

	public boolean use(ur electricSystem, int i, qx player);

	public int discharge(ur electricSystem, int i, int j, boolean b, boolean c);

	public void addCompressorRecipe(ur is, ur sl);

	public void addMaceratorRecipe(ur owner, ur product);

	public void addToEnergyNet(any c);

	public void removeFromEnergyNet(any c);
}
