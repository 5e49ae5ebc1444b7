/*
 * IC2 implementation of IProxyIC2, built only when IC2 is loaded. Energy-net membership is
 * signalled by posting load and unload events on the Forge event bus. The item and recipe methods
 * pass their arguments unchanged to ElectricItem and Ic2Recipes and return their results.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import ic2.api.ElectricItem;
import ic2.api.Ic2Recipes;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyTile;

import net.minecraftforge.common.MinecraftForge;

import unnamed.ModLoader;
import unnamed.any;
import unnamed.qx;
import unnamed.ur;

public class ProxyIC2 implements IProxyIC2 {

	public ProxyIC2() throws AppEngException {
		if (!ModLoader.isModLoaded("IC2"))
			throw new AppEngException("IC2 is not available.");
	}

	@Override
	public void addToEnergyNet(any tile) {
		// Tiles that are not IEnergyTile are silently ignored, so this can be called for any tile
		// without a prior check.
		if (tile instanceof IEnergyTile) {
			MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent((IEnergyTile) tile));
		}
	}

	@Override
	public void removeFromEnergyNet(any tile) {
		if (tile instanceof IEnergyTile) {
			// Mirrors addToEnergyNet with the unload event, posting for any IEnergyTile whether or
			// not it was added earlier.
			MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent((IEnergyTile) tile));
		}
	}

	@Override
	public boolean canUse(ur electricSystem, int amount) {
		return ElectricItem.canUse(electricSystem, amount);
	}

	@Override
	public boolean use(ur electricSystem, int amount, qx player) {
		return ElectricItem.use(electricSystem, amount, player);
	}

	@Override
	public int discharge(ur electricSystem, int amount, int tier, boolean ignoreTransferLimit, boolean simulate) {
		return ElectricItem.discharge(electricSystem, amount, tier, ignoreTransferLimit, simulate);
	}

	@Override
	public void addCompressorRecipe(ur input, ur output) {
		Ic2Recipes.addCompressorRecipe(input, output);
	}

	@Override
	public void addMaceratorRecipe(ur input, ur output) {
		Ic2Recipes.addMaceratorRecipe(input, output);
	}
}
