/*
 * BuildCraft implementation of IProxyBC. The constructor refuses to build when BuildCraft|Core is
 * not loaded, so an existing instance means BuildCraft is present. The methods are instanceof
 * tests and direct delegation to the BuildCraft interfaces.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.proxy.helpers.FacadeProxy;
import appeng.proxy.helpers.IFacadeProxy;

import buildcraft.api.tools.IToolWrench;
import buildcraft.api.transport.IPipeEntry;
import buildcraft.api.transport.IPipeTile;
import buildcraft.transport.ItemFacade;

import net.minecraftforge.common.ForgeDirection;

import unnamed.ModLoader;
import unnamed.any;
import unnamed.qx;
import unnamed.up;
import unnamed.ur;

public class ProxyBC implements IProxyBC {

	public ProxyBC() throws AppEngException {
		if (!ModLoader.isModLoaded("BuildCraft|Core"))
			throw new AppEngException("Buildcraft is not available.");
	}

	@Override
	public IFacadeProxy createFacadeProxy() {
		return new FacadeProxy();
	}

	@Override
	public boolean isWrench(up currentItem) {
		return currentItem instanceof IToolWrench;
	}

	@Override
	public boolean isPipe(any tile) {
		return tile instanceof IPipeTile;
	}

	@Override
	public boolean canWrench(up wrench, qx player, int x, int y, int z) {
		// Casts without checking, so the wrench must pass isWrench first or a ClassCastException
		// is thrown; wrenchUsed has the same precondition.
		return ((IToolWrench) wrench).canWrench(player, x, y, z);
	}

	@Override
	public void wrenchUsed(up wrench, qx player, int x, int y, int z) {
		((IToolWrench) wrench).wrenchUsed(player, x, y, z);
	}

	@Override
	public boolean addItemsToPipe(any te, ur result, ForgeDirection forward) {
		// Returns true only when te is an IPipeEntry that accepts items, after handing result to
		// it. Otherwise nothing is handed over and false is returned.
		if (te != null && te instanceof IPipeEntry && ((IPipeEntry) te).acceptItems()) {
			((IPipeEntry) te).entityEntering(result, forward);
			return true;
		}
		return false;
	}

	@Override
	public boolean isFacade(ur stack) {
		// A null stack is never a facade; otherwise the object returned by b() is tested against
		// ItemFacade.
		if (stack == null)
			return false;

		return stack.b() instanceof ItemFacade;
	}

}
