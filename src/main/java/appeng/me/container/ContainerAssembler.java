package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileAssembler;
import appeng.slot.SlotValidEncodedPattern;

import unnamed.la;
import unnamed.qw;
import unnamed.qx;

/**
 * Assembler: the pattern inventory in rows of nine (up to six rows), then the player inventory.
 */
public class ContainerAssembler extends AppEngContainer {

	public ContainerAssembler(qw ip, TileAssembler te, la inv) {
		super(ip.d, te);

		for (int x = 0; x < inv.k_() && x < 54; x++)
			a(new SlotValidEncodedPattern(inv, x, 8 + (x % 9) * 18, 18 + (x / 9) * 18));

		bindPlayerInventory(ip, 140);
	}

	public boolean a(qx player) {
		return true;
	}

}
