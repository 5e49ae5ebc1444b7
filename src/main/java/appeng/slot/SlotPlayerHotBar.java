package appeng.slot;

import unnamed.la;

/**
 * Marks hotbar slots as being on the player's side.
 */
public class SlotPlayerHotBar extends AppEngSlot implements ISlotPlayerSide
{
	public SlotPlayerHotBar(la par1iInventory, int par2, int par3, int par4)
	{
		super(par1iInventory, par2, par3, par4);
	}
}
