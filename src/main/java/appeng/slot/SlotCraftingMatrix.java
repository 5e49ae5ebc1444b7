package appeng.slot;

import appeng.gui.AppEngContainer;
import appeng.util.Platform;

import unnamed.la;
import unnamed.rq;

/**
 * Player-side slot for a crafting grid that refreshes containers whenever its contents change.
 */
public class SlotCraftingMatrix extends SlotPlayerInv
{

	private rq container;

	public SlotCraftingMatrix(rq container, la par1iInventory, int par2, int par3, int par4)
	{
		super(par1iInventory, par2, par3, par4);
		this.container = container;
	}

	@Override
	public void e()
	{
		super.e();
		// Assumes the container is an AppEngContainer; any other container type throws
		// ClassCastException here.
		Platform.updateContainers(((AppEngContainer) container).getTile());
		container.a(f);
	}
}
