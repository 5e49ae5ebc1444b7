/*
 * BuildCraft implementation of IProxyPowerMJ, built only when BuildCraft is loaded. Each powered
 * tile gets its own power provider, whose stored MJ is saved with the tile.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.me.basetiles.TilePoweredBase;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.PowerProvider;

import unnamed.ModLoader;
import unnamed.bq;

public class ProxyPowerMJ implements IProxyPowerMJ {

	public ProxyPowerMJ() throws AppEngException {
		if (!ModLoader.isModLoaded("BuildCraft|Core"))
			throw new AppEngException("Buildcraft is not available.");
	}

	@Override
	public IPowerProvider createPowerProvider() {
		return new PowerProvider();
	}

	@Override
	public void loadPowerProvider(TilePoweredBase te, bq data) {
		if (te.getPowerProvider() instanceof PowerProvider)
			((PowerProvider) te.getPowerProvider()).readFromNBT(data);
	}

	@Override
	public void savePowerProvider(TilePoweredBase te, bq data) {
		if (te.getPowerProvider() instanceof PowerProvider)
			((PowerProvider) te.getPowerProvider()).writeToNBT(data);
	}

}
