/*
 * Sets up the container screen for a TileInterface. It adds a row of nine SlotEncodedPattern slots
 * over the tile's Crafting inventory, two rows of four SlotFake slots over Exports on the left,
 * and two rows of four SlotNormal slots over the tile on the right, then the player inventory and
 * hotbar.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileInterface;
import appeng.slot.SlotEncodedPattern;
import appeng.slot.SlotFake;
import appeng.slot.SlotNormal;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.util.Platform;

import unnamed.any;
import unnamed.la;
import unnamed.qw;
import unnamed.qx;

public class ContainerInterface extends AppEngContainer
{

	any			myte;

	public ContainerInterface(qw inventoryPlayer, TileInterface te) {
		super(inventoryPlayer.d, te);
		myte = te;

		int off = 0;
		for (int col = 0; col < 9; ++col) {
			a(new SlotEncodedPattern(te.Crafting, off++, 8 + col * 18, 84));
		}

		off = 0;
		for (int i = 1; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				a(new SlotFake(te.Exports, off++, 8 + j * 18, i * 18 + 17));
			}
		}

		off = 0;
		for (int i = 1; i < 3; i++) {
			// Columns 5 to 8 start at x 98, which leaves column 4 as a gap between the two grids.
			// Because off restarts at 0, these eight slots index the tile from 0 to 7.
			for (int j = 5; j < 9; j++) {
				a(new SlotNormal(this, inventoryPlayer.d, te, off++, 8 + j * 18, i * 18 + 17));
			}
		}
		bindPlayerInventory(inventoryPlayer);
	}

	@Override
	public void a(la inventory) {
		super.a(inventory);

		// The tile's d() is called only on the server, after the superclass has handled the
		// change.
		if (Platform.isServer())
			myte.d();
	}

	public boolean a(qx player) {
		return true;
	}

	protected void bindPlayerInventory(qw inventoryPlayer) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// The index j + i*9 + 9 starts at 9, so rows take indices 9 to 35 and the hotbar
				// loop below takes 0 to 8.
				a(new SlotPlayerInv(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 115 + i * 18));
			}
		}
		for (int i = 0; i < 9; i++) {
			a(new SlotPlayerHotBar(inventoryPlayer, i, 8 + i * 18, 173));
		}
	}

}
