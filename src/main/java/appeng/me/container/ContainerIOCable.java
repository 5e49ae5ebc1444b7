package appeng.me.container;

import appeng.api.me.tiles.ITileIOCable;
import appeng.gui.AppEngContainer;
import appeng.slot.SlotFake;

import unnamed.any;
import unnamed.la;
import unnamed.qw;
import unnamed.qx;

/**
 * Import and export bus: the filter slots as ghost slots in rows of four, then the player
 * inventory.
 */
public class ContainerIOCable extends AppEngContainer {

	public ContainerIOCable(qw ip, ITileIOCable te) {
		super(ip.d, (any) te);

		la inv = te.getConfiguration();
		for (int x = 0; x < inv.k_(); x++)
			a(new SlotFake(inv, x, 35 + (x % 4) * 18, 26 + (x / 4) * 18));

		bindPlayerInventory(ip, 84);
	}

	public boolean a(qx player) {
		return true;
	}

}
