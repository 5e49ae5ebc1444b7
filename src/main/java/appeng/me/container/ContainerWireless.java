package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileWireless;
import appeng.slot.SlotRangeBooster;

import unnamed.qw;
import unnamed.qx;

/**
 * Wireless access point: one range booster slot, then the player inventory.
 */
public class ContainerWireless extends AppEngContainer {

	public ContainerWireless(qw ip, TileWireless te) {
		super(ip.d, te);
		a(new SlotRangeBooster(te.item, 0, 80, 35));
		bindPlayerInventory(ip, 84);
	}

	public boolean a(qx player) {
		return true;
	}

}
