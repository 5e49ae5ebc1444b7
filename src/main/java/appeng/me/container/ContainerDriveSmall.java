package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileDrive;
import appeng.slot.SlotStorageCells;

import unnamed.qw;
import unnamed.qx;

/**
 * Small drive: ten cell slots in five rows of two, then the player inventory.
 */
public class ContainerDriveSmall extends AppEngContainer {

	public ContainerDriveSmall(qw ip, TileDrive te) {
		super(ip.d, te);

		int off = 0;
		for (int y = 0; y < 5; y++)
			for (int x = 0; x < 2; x++)
				a(new SlotStorageCells(te, this, ip.d, off++, 71 + x * 18, 14 + y * 18));

		bindPlayerInventory(ip, 117);
	}

	public boolean a(qx player) {
		return true;
	}

}
