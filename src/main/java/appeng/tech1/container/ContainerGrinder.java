/*
 * Grinder GUI container. It lays out the tile's seven-slot storage: inputs 0-2 in a top row, the
 * item being ground (slot 6) in a SlotInaccessable, and outputs 3-5 in a lower row. The player's
 * inventory follows below them.
 */
package appeng.tech1.container;

import appeng.gui.AppEngContainer;
import appeng.slot.SlotInaccessable;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerInv;
import appeng.tech1.tile.TileGrinder;

import unnamed.qw;
import unnamed.qx;
import unnamed.sr;

public class ContainerGrinder extends AppEngContainer {

	TileGrinder myte;

	public ContainerGrinder(qw inventoryPlayer, TileGrinder te) {
		super(inventoryPlayer.d, te);
		myte = te;

		// Slots 0-2 are the same range TileGrinder exposes from below, which is where
		// beginForceApplication pulls input from.
		a(new sr(te.storage, 0, 12, 17));
		a(new sr(te.storage, 1, 30, 17));
		a(new sr(te.storage, 2, 48, 17));

		a(new SlotInaccessable(te.storage, 6, 79, 35));

		// Slots 3-5 match the range TileGrinder exposes on its four horizontal sides.
		a(new SlotOutput(te.storage, 3, 112, 53));
		a(new SlotOutput(te.storage, 4, 130, 53));
		a(new SlotOutput(te.storage, 5, 148, 53));

		bindPlayerInventory(inventoryPlayer);
	}

	/**
	 * Always returns true for any player.
	 */
	public boolean a(qx player) {
		return true;
	}

	protected void bindPlayerInventory(qw inventoryPlayer) {
		int i;
		int j;
		for (i = 0; i < 3; i++) {
			for (j = 0; j < 9; j++) {
				// j + i * 9 + 9 skips the hotbar indices 0-8. For example, row 1, column 0 is slot
				// 18, drawn at (8, 102).
				a(new SlotPlayerInv(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}

		for (i = 0; i < 9; i++) {
			// Hotbar slots 0-8 sit in one row at y 142, below the three main rows.
			a(new SlotPlayerInv(inventoryPlayer, i, 8 + i * 18, 142));
		}
	}

}
