package appeng.slot;

import unnamed.la;

/**
 * Marks player inventory slots as being on the player's side.
 */
public class SlotPlayerInv extends AppEngSlot implements ISlotPlayerSide
{

	public SlotPlayerInv(la par1iInventory, int par2, int par3, int par4)
	{
		super(par1iInventory, par2, par3, par4);
	}

}
