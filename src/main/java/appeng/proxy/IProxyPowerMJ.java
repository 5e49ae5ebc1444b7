/*
 * Contract for creating a BuildCraft IPowerProvider and for saving and loading it for a
 * TilePoweredBase through the given bq data.
 */
package appeng.proxy;

import appeng.me.basetiles.TilePoweredBase;

import buildcraft.api.power.IPowerProvider;

import unnamed.bq;

public interface IProxyPowerMJ {
	public IPowerProvider createPowerProvider();

	public void loadPowerProvider(TilePoweredBase te, bq data);

	public void savePowerProvider(TilePoweredBase te, bq data);
}
