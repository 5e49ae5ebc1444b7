package appeng.slot;

import unnamed.la;
import unnamed.qx;
import unnamed.rq;

/**
 * The container and player arguments are ignored.
 */
public class SlotNormal extends AppEngSlot
{

	public SlotNormal(rq _c, qx _p, la par1iInventory, int par2, int par3, int par4)
	{
		super(par1iInventory, par2, par3, par4);
	}
}
