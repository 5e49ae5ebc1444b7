/*
 * Provides the facade handling shared by the cable-style blocks. The plain cables inherit this
 * activation as is, while the bus and emitter subclasses call it first and go on to their own
 * handling only when it returns false.
 */
package appeng.me.block;

import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.proxy.helpers.IFacadeTile;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

public class BlockCableBase extends AppEngSubBlock {

	public BlockCableBase(AppEngMultiBlock parent) {
		super(parent);
	}

	@Override
	public boolean onBlockActivated(yc world, int x, int y, int z, qx player, int side) {
		any tileEntity = world.q(x, y, z);

		ur hand;
		// This runs only when BCProxy is present, the held stack is a facade and the tile is an
		// IFacadeTile; otherwise the method returns false. hand is assigned inside the condition,
		// so it is set only when this branch runs.
		if (AppEng.BCProxy != null && player.bS() != null
				&& AppEng.BCProxy.isFacade(hand = player.bS()) && tileEntity instanceof IFacadeTile) {
			// With player.ah() true, the facade on the clicked side is dropped; otherwise one is
			// added from the held stack.
			if (player.ah()) {
				((IFacadeTile) tileEntity).getFacadeProxy().dropFacade((IFacadeTile) tileEntity,
						ForgeDirection.getOrientation(side));
			} else {
				// consume the facade unless the player is in creative mode
				if (((IFacadeTile) tileEntity).getFacadeProxy().addFacade(tileEntity, side, hand)
						&& !player.cd.d) {
					// One item is taken per successful add when player.cd.d is false. For example,
					// a stack of 1 drops to 0, and the held slot is then set to null.
					--hand.a;
					if (hand.a == 0) {
						// clear the emptied held slot
						player.bJ.a(player.bJ.c, null);
					}
				}
			}
			return true;
		} else
			return false;
	}

}
