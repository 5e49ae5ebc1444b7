/*
 * An external request that, unlike its parent, can be tried. In a job packet it reports its own
 * stack as missing before walking its prerequisites.
 */
package appeng.me.crafting;

import appeng.util.Platform;

import java.util.List;

import unnamed.ur;

public class DelayedCraftRequest extends ExternalCraftRequest
{

	public DelayedCraftRequest(ur stack)
	{
		super(stack);
	}

	@Override
	public String requestType()
	{
		return "DelayedCraftRequest";
	}

	@Override
	public boolean canTry()
	{
		return true;
	}

	@Override
	public void populateJobPacket(CraftingJobPacket cjp)
	{
		// The stack is listed only when its type differs from the packet's Target.
		if ( !(Platform.isSameItemType(getRequest(), cjp.Target)) ) // avoid recursion.
			Platform.addStackToList(cjp.Missing, getRequest());

		for (CraftRequest cr : (List<CraftRequest>) Prereqs)
			cr.populateJobPacket(cjp);
	}
}
