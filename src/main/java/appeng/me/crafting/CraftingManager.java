/*
 * Acts as a root CraftRequest with no stack of its own; its Prereqs are the running jobs. When one
 * of them completes, it reports to the optional owner through jobDone.
 */
package appeng.me.crafting;

import appeng.util.Platform;

import java.util.List;

import unnamed.ur;

public class CraftingManager extends CraftRequest
{

	ICraftingManagerOwner owner;

	public CraftingManager(ICraftingManagerOwner o)
	{
		super(null);
		owner = o;
	}

	public CraftingManager()
	{
		super(null);
		owner = null;
	}

	@Override
	protected void completePreReq(CraftRequest craftRequest)
	{
		super.completePreReq(craftRequest);
		// An owner of null, as set by the no-argument constructor, skips the callback.
		if ( owner != null )
			owner.jobDone(this);
	};

	public boolean isCrafting(ur item)
	{
		// if its in the prereq list its still being crafted.
		for (CraftRequest cr : (List<CraftRequest>) Prereqs)
			if ( Platform.isSameItemType(item, cr.getRequest()) )
				return true;

		return false;
	}

}
