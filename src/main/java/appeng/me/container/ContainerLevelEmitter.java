package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileLevelEmitter;
import appeng.slot.SlotFake;

import unnamed.qw;
import unnamed.qx;

/**
 * Level emitter: the watched item as one ghost slot, then the player inventory.
 */
public class ContainerLevelEmitter extends AppEngContainer {

	public ContainerLevelEmitter(qw ip, TileLevelEmitter te) {
		super(ip.d, te);
		a(new SlotFake(te.item, 0, 16, 51));
		bindPlayerInventory(ip, 84);
	}

	public boolean a(qx player) {
		return true;
	}

}
