package appeng.slot;

import appeng.api.Items;

import unnamed.la;
import unnamed.ur;

public class SlotWirelessTerminal extends AppEngSlot
{

	public SlotWirelessTerminal(la par1iInventory, int par2, int par3, int par4)
	{
		super(par1iInventory, par2, par3, par4);
	}

	@Override
	public boolean a(ur i)
	{
		// The item must match the wireless terminal both by id and by the field c.
		return Items.itemWirelessTerminal.j() == i.j() && i.c == Items.itemWirelessTerminal.c;
	}
}
