package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileStorageBus;
import appeng.slot.SlotFake;

import unnamed.la;
import unnamed.qw;
import unnamed.qx;

/**
 * Storage bus: the partition list as ghost slots, six rows of nine, then the player inventory.
 */
public class ContainerStorageBus extends AppEngContainer {

	public ContainerStorageBus(qw ip, TileStorageBus te, la inv) {
		super(ip.d, te);

		for (int x = 0; x < inv.k_() && x < 54; x++)
			a(new SlotFake(inv, x, 8 + (x % 9) * 18, 18 + (x / 9) * 18));

		bindPlayerInventory(ip, 140);
	}

	public boolean a(qx player) {
		return true;
	}

}
