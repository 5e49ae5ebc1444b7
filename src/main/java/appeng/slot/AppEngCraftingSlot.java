package appeng.slot;

import unnamed.la;
import unnamed.qx;
import unnamed.sq;

/**
 * Crafting output slot with the same constructor as its parent.
 */
public class AppEngCraftingSlot extends sq
{

	public AppEngCraftingSlot(qx par1EntityPlayer, la par2iInventory,
			la par3iInventory, int par4, int par5, int par6)
	{
		super(par1EntityPlayer, par2iInventory, par3iInventory, par4, par5, par6);
	}

}
