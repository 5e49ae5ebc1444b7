/*
 * Once every prerequisite is done, moves the requested stack from a pool into an IPushable target
 * and marks one unit crafted per item the target accepts. When the pool has none, it asks the
 * controller for a single unit, as a crafting or a waiting request depending on allowCrafting. It
 * then stops until that prerequisite clears.
 */
package appeng.me.crafting;

import appeng.api.me.tiles.IPushable;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.me.tile.TileController;

import java.util.Deque;
import java.util.List;

import unnamed.ur;

public class PushCraftRequest extends CraftRequest
{

	IPushable target;
	boolean canCraft;

	public PushCraftRequest(ur stack, IPushable target, boolean allowCrafting)
	{
		super(stack);
		this.target = target;
		canCraft = allowCrafting;
		AppEng.craftingLog(stack, " will push " + stack.a);
	}

	@Override
	public String requestType()
	{
		return "PushCraftRequest";
	}

	@Override
	public void populateJobPacket(CraftingJobPacket cjp)
	{
		for (CraftRequest cr : (List<CraftRequest>) Prereqs)
			cr.populateJobPacket(cjp);
	}

	@Override
	public void Craft(TileController controler, IAssemblerPattern pattern, IMEInventory pool, Deque craft, Deque external)
	{
		if ( !Prereqs.isEmpty() )
			return;

		// The check runs before the decrement, so a single call makes at most 17 passes.
		int max_pushes = 16;

		while (req.a > 0)
		{

			if (max_pushes-- < 0)
				return; // done for now.

			ur toExtract = req.l();
			if ( !target.canPushItem(toExtract) )
				return;

			ur extracted = pool.extractItems(toExtract);

			// Only one unit is requested per call; that prerequisite then blocks further pushes
			// until it finishes.
			if ( extracted == null && canRequestPrereqs() ) {
				if ( canCraft ) {
					ur prereq = req.l();
					prereq.a = 1;

					CraftRequest preReqR = controler.craftingRequest(prereq);
					requestedPreReqs(preReqR);
				} else {
					ur prereq = req.l();
					prereq.a = 1;
					CraftRequest preReqR = controler.waitingRequest(prereq);
					requestedPreReqs(preReqR);
				}
				return;
			}

			if ( extracted == null )
				return; // nothing to push.

			int pushed = 0;

			// If the controller cannot supply 2.0 energy, pushed stays 0 and the whole extracted
			// stack goes back to the pool.
			if ( controler.useMEEnergy(2.0f, "pushItem") ) // minimal power for push attempt.
			{
				AppEng.craftingLog(req, " pushing.");
				int prePush = extracted.a;
				extracted = target.pushItem(extracted);

				// Leftover from pushItem is subtracted: 10 extracted with 3 left means 7 calls to
				// markCrafted.
				pushed = (extracted == null ? prePush : (prePush - extracted.a));
			}

			for (int x = 0; x < pushed; x++)
				markCrafted();

			// The loop repeats only when the target took everything.
			if ( extracted != null ) {
				pool.addItems(extracted);
				return;
			}

		}
	}

	@Override
	public boolean requirePattern()
	{
		return false;
	}

}
