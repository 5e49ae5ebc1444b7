/*
 * Shows one item read-only. The constructor stores the given stack in a one-slot internal
 * inventory and exposes it through a single inaccessible slot at x 79, y 53, with no player
 * inventory slots.
 */
package appeng.me.container;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngInternalInventory;
import appeng.gui.AppEngContainer;
import appeng.slot.SlotInaccessable;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.ur;

public class ContainerCrafting extends AppEngContainer {

	public AppEngInternalInventory shownItem = new AppEngInternalInventory(null, 1); 
	
	public ContainerCrafting(qw pi, IGridTileEntity te, ur item) {
		super(pi.d,(any)te);

		shownItem.a(0,item);

		a(new SlotInaccessable(shownItem, 0, 79,53));
	}

	public boolean a(qx player) {
		return true;
	}

	

}
