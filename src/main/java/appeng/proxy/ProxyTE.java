/*
 * Thermal Expansion implementation of IProxyTE, built only when Thermal Expansion is loaded; it adds
 * pulverizer recipes.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;

import thermalexpansion.api.crafting.CraftingManagers;

import unnamed.ModLoader;
import unnamed.ur;

public class ProxyTE implements IProxyTE {

	public ProxyTE() throws AppEngException {
		if (!ModLoader.isModLoaded("ThermalExpansion"))
			throw new AppEngException("Thermal Expansion is not available.");
	}

	@Override
	public void addPulverizerRecipe(int power, ur input, ur primaryOutput) {
		CraftingManagers.pulverizerManager.addRecipe(power, input, primaryOutput);
	}

}
