/*
 * Lays out the IO port screen: twelve storage cell slots backed by the tile, arranged in two
 * blocks of 2 by 3, followed by the player's inventory and hotbar.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileIOPort;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;

public class ContainerIOPort extends AppEngContainer {

	any myte;
	
	public ContainerIOPort(qw ip, TileIOPort te) {
		super(ip.d,te);
		myte = te;

		int offset = 0;

		for (int y = 0; y < 3; y++)
		{
			// Indices 0 to 5 fill the left block row by row at x 19 and 37, y 17 to 53; indices 6
			// to 11 fill the right block at x 122 and 140.
			for (int x = 0; x < 2; x++)
				a(new SlotStorageCells(te, this, ip.d, offset++, 19+x*18, 17+y*18));
		}

		for (int y = 0; y < 3; y++)
		{
			for (int x = 0; x < 2; x++)
				a(new SlotStorageCells(te, this, ip.d, offset++, 122+x*18, 17+y*18));
		}
		
		bindPlayerInventory(ip);
	}

	public boolean a(qx player) {
		return true;
	}


	protected void bindPlayerInventory(qw inventoryPlayer) {
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				this.a(new SlotPlayerInv(
						inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));

		for (int i = 0; i < 9; i++)
			this.a(new SlotPlayerHotBar(inventoryPlayer, i,
					8 + i * 18, 142));

	}
	
}
