package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileP2PTunnel;
import appeng.slot.SlotEncodedLocation;

import unnamed.qw;
import unnamed.qx;

/**
 * P2P tunnel: its nine slots in one row, then the player inventory.
 */
public class ContainerP2PTunnel extends AppEngContainer {

	public ContainerP2PTunnel(qw ip, TileP2PTunnel te) {
		super(ip.d, te);

		for (int x = 0; x < 9; x++)
			a(new SlotEncodedLocation(te, x, 8 + x * 18, 18));

		bindPlayerInventory(ip, 140);
	}

	public boolean a(qx player) {
		return true;
	}

}
