/*
 * GregTech implementation of IProxyGregTech. Construction fails with AppEngException when the
 * GregTech API reports it is not loaded, or when an Exception arises while checking.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.api.me.util.IMEInventory;
import appeng.proxy.helpers.GregTechQuantumChest;
import appeng.util.InventoryAdaptor;

import gregtechmod.api.GregTech_API;
import gregtechmod.api.IDigitalChest;
import gregtechmod.common.tileentities.GT_TileEntity_Quantumchest;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;
import unnamed.la;

public class ProxyGregTech implements IProxyGregTech {

	public ProxyGregTech() throws AppEngException {
		try {
			if (!GregTech_API.isGregTechLoaded())
				throw new AppEngException("Greg Tech is not available.");

			// resolves the API interface so a missing GregTech API fails here
			if (this instanceof IDigitalChest)
				return;
		} catch (Exception e) {
			throw new AppEngException("Greg Tech is not available.");
		}
	}

	@Override
	public IMEInventory getQuantumChest(any tile) {
		// The cast to la throws ClassCastException for any tile that is not an la. The
		// InventoryAdaptor is obtained for ForgeDirection.NORTH.
		return new GregTechQuantumChest((la) tile, InventoryAdaptor.getAdaptor(tile, ForgeDirection.NORTH));
	}

	@Override
	public boolean isQuantumChest(any tile) {
		return tile instanceof GT_TileEntity_Quantumchest;
	}

}
