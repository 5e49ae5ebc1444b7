/*
 * A request that waits for a stack from outside. It never crafts, needs no pattern and cannot be
 * tried. On completion it also marks its parent crafted when both ask for the same item.
 */
package appeng.me.crafting;

import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import java.util.Deque;
import java.util.List;

import unnamed.ur;

public class ExternalCraftRequest extends CraftRequest
{

	public ExternalCraftRequest(ur stack)
	{
		super(stack);
		// requestType() runs during construction, so a subclass override, such as
		// DelayedCraftRequest's, sets the logged name.
		AppEng.craftingLog(req, requestType() + " waiting for " + stack.a() + " [" + stack.a + "]");
	}

	@Override
	public void populateJobPacket(CraftingJobPacket cjp)
	{
		for (CraftRequest cr : (List<CraftRequest>) Prereqs)
			cr.populateJobPacket(cjp);
	}

	public String requestType()
	{
		return "ExternalCraftRequest";
	}

	@Override
	public boolean canTry()
	{
		return false;
	}

	@Override	
	public void Craft(TileController controler, IAssemblerPattern pattern, IMEInventory pool, Deque craft, Deque external)
	{
	}

	@Override
	public void markCrafted()
	{
		// The parent is marked only while its getAmount() is above 0, and before this request's
		// own markCrafted runs.
		if ( parent != null && Platform.isSameItem(parent.getRequest(), getRequest()) && parent.getAmount() > 0 )
			parent.markCrafted();
		super.markCrafted();
	}

	@Override
	public boolean requirePattern()
	{
		return false;
	}

}
