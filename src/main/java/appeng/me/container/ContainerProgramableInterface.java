/*
 * Adds the interface's 27 slots and the player inventory; a(qx) returns true for any player.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileProgramableInterface;
import appeng.slot.SlotNormal;

import unnamed.qw;
import unnamed.qx;

/**
 * Programmable interface: its 27 slots in three rows, then the player inventory.
 */
public class ContainerProgramableInterface extends AppEngContainer {

	public ContainerProgramableInterface(qw ip, TileProgramableInterface te) {
		super(ip.d, te);

		// Slot x sits in column x % 9 and row x / 9; for example, slot 10 is at (26, 36).
		for (int x = 0; x < 27; x++)
			a(new SlotNormal(this, ip.d, te, x, 8 + (x % 9) * 18, 18 + (x / 9) * 18));

		bindPlayerInventory(ip, 140);
	}

	public boolean a(qx player) {
		return true;
	}

}
