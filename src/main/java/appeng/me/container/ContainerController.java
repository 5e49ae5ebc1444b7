/*
 * Runs the controller screen, which pairs the player's inventory with one input slot and one
 * output slot. When the input changes and the output is empty, the stack is taken out of the
 * input, passed to encodeWireless, and placed in the output. On close, whatever either slot still
 * holds is passed to player.c.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileController;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotWirelessTerminal;

import unnamed.la;
import unnamed.qw;
import unnamed.qx;
import unnamed.ry;
import unnamed.sp;
import unnamed.ur;

public class ContainerController extends AppEngContainer {

	ry wirelessInput = new ry(this, 1, 1);
	sp wirelessOutput = new sp();
	public TileController tc;

	public ContainerController(qw ip, TileController te)
	{
		super(ip.d,te);
		int off = 0;
		tc = te;
		
		a(new SlotWirelessTerminal(wirelessInput, off++, 192, 10));
		a(	new SlotOutput(		wirelessOutput, off++, 192, 68));
		
		bindPlayerInventory(ip);
	}
	
	@Override
	public void updateClient() {
		tc.markForUpdate();
	}
		
	/**
	 * Callback for when the crafting matrix is changed.
	 */
	@Override
	public void a(la inventory) {
		super.a(inventory);
		
		
		//
		//  Overloaded for wireless process.
		//
		if ( inventory == wirelessInput )
		{
			// The move happens only into an empty output, so a stack already there is never
			// overwritten.
			if (wirelessOutput.a(0) == null && wirelessInput.a(0) != null)
			{
				ur in = wirelessInput.a(0);
				
				// The input is cleared before the output is filled, so the stack object is held by
				// one slot at a time.
				wirelessInput.a(0,null);
				
				tc.encodeWireless(in);
				
				wirelessOutput.a(0,in);
				
				super.b();
			}
		}
	}
	
	public boolean a(qx player) {
		return true;
	}

	@Override
	public void b(qx player)
    {
		super.b(player);

		// Stacks are taken from both slots with a_(0) and passed to player.c only when tc.k.I is
		// false.
		if (!tc.k.I)
        {
            ur stack = this.wirelessInput.a_(0);

            if (stack != null)
            {
                player.c(stack);
            }

            if ((stack = this.wirelessOutput.a_(0)) != null)
            {
                player.c(stack);
            }
        }
    }
	
	protected void bindPlayerInventory(qw inventoryPlayer) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// The rows sit at y 115, 133 and 151, with the hotbar below them at 173.
				this.a(new SlotPlayerInv(
						inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 95 + i * 18 + 20));
			}
		}

		for (int i = 0; i < 9; i++) {
			this.a(new SlotPlayerHotBar(inventoryPlayer, i,
					8 + i * 18, 173));
		}

	}

}
