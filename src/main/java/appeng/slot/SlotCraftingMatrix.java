/*
 * Player-side slot whose e() first runs the parent's e(). It then updates containers for the
 * owning AppEngContainer's tile and calls container.a(f). A container of any other type fails the
 * cast.
 */
package appeng.slot;

import appeng.gui.AppEngContainer;
import appeng.util.Platform;

import unnamed.la;
import unnamed.rq;

public class SlotCraftingMatrix extends SlotPlayerInv
{

	private rq container;

	public SlotCraftingMatrix(rq container, la inventory, int slotIndex, int x, int y)
	{
		super(inventory, slotIndex, x, y);
		this.container = container;
	}

	@Override
	public void e()
	{
		super.e();
		Platform.updateContainers(((AppEngContainer) container).getTile());
		container.a(f);
	}
}
