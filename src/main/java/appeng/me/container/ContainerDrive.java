package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileDrive;
import appeng.slot.SlotStorageCells;

import unnamed.qw;
import unnamed.qx;

/**
 * Large drive: 54 cell slots in six rows of nine, then the player inventory.
 */
public class ContainerDrive extends AppEngContainer {

	public ContainerDrive(qw ip, TileDrive te) {
		super(ip.d, te);

		int off = 0;
		for (int y = 0; y < 6; y++)
			for (int x = 0; x < 9; x++)
				a(new SlotStorageCells(te, this, ip.d, off++, 8 + x * 18, 18 + y * 18));

		bindPlayerInventory(ip, 140);
	}

	public boolean a(qx player) {
		return true;
	}

}
