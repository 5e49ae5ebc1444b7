/*
 * Represents a node in a tree of crafting requests. Each node holds a copied stack whose count is
 * the amount still owed, a parent, and a Prereqs list of children linked through requestedPreReqs.
 * Craft either crafts directly from the pool when the pattern has no TileInterface, queuing
 * prerequisites for missing inputs on failure, or splits the work into an ExternalCraftRequest for
 * the output and PushCraftRequests for the inputs. markCrafted counts down the owed amount and
 * detaches from the parent at zero; completeChildren, markChainCrafted and cancel tear down parts
 * of the tree.
 */
package appeng.me.crafting;

import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.ICraftRequest;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.me.MEInventoryUtil;
import appeng.me.tile.TileController;
import appeng.me.tile.TileInterface;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import unnamed.ur;

public class CraftRequest implements ICraftRequest
{

	private int lastRequest;
	private int prereqsrequested;
	protected ur	req;

	public List getPrereqs() {
		return Prereqs;
	}

	public CraftRequest getParent() {
		return parent;
	}

	public int getAmount() {
		if ( req == null )
			return 0;
		
		return req.a;
	}

	private List	missing;

	public void clearMissing() {
		missing.clear();
	}

	public void addMissing(ur stack) {
		InventoryAdaptor.getAdaptor(missing, null).addItems(stack);
	}

	public List getMissing() {
		return missing;
	}

	/**
	 * Returns a one-item copy of the requested stack, or null when the request was built without a
	 * stack.
	 */
	public ur getRequest() {
		if ( req == null )
			return null;
		
		ur r = req.l();
		r.a = 1;
		return r;
	}


	private int	craftingAttempts;
	private int	retryDelay;
	/**
	 * Never ready while prerequisites remain. Otherwise lastAttempt is compared with retryDelay
	 * and then bumped, so each call moves the request closer to being ready.
	 */
	public boolean canTry() {
		if (Prereqs.size() > 0)
			return false;
		
		return lastAttempt++ >= retryDelay;
	}

	private int	lastAttempt;

	public void incrementCounter() {
		lastAttempt++;
	}

	public void markAttempt() {
		craftingAttempts++;
		lastAttempt = 0;
	}

	public boolean canRequestPrereqs() {
		return Prereqs.size() == 0;
	}

	protected CraftRequest	parent;
	protected List		Prereqs;

	public CraftRequest(ur stack) {
		if ( stack != null )
			req = stack.l();
		craftingAttempts = 0;
		// craftingAttempts was just set to 0, so the condition is false and both counters start at
		// 0; this makes the first canTry call with no prerequisites return true.
		lastAttempt = retryDelay = craftingAttempts > 10 ? retryDelay * 20 * 4 : 0;
		missing = new ArrayList();
		Prereqs = new ArrayList();
	}

	public void markCrafted() {
		// Each call accounts for one item. The parent is told only when the count reaches zero,
		// and parent is then cleared so later calls cannot complete it again.
		req.a--;
		craftingAttempts = 0;
		if (req.a <= 0 && parent != null)
		{
			if ( AppEngConfiguration.allowLogging && AppEngConfiguration.logCrafting ) 
				AppEng.log( requestType() +" "+ req.a() +" is done!" );
			
			parent.completePreReq(this);
			parent = null;
		}
	}

	public String requestType() {
		return "CraftRequest";
	}

	protected void completePreReq(CraftRequest craftRequest) {
		OnCraftingChange();
		Prereqs.remove(craftRequest);
	}

	private void OnCraftingChange() {
		if (parent != null)
			parent.OnCraftingChange();
	}

	public void requestedPreReqs(ICraftRequest iCraftRequest) {
		CraftRequest cr = (CraftRequest)iCraftRequest;
		Prereqs.add( cr );
		cr.parent = this;
		OnCraftingChange();
	}

	/**
	 * Ceiling division for positive divisors, for example roundUp(10, 4) = (10 + 3) / 4 = 3.
	 */
	public int roundUp(int num, int divisor) {
		return (num + divisor - 1) / divisor;
	}

	public void Craft(TileController tc, IAssemblerPattern pattern, IMEInventory invItemPool, Deque craftingQueue, Deque waitingQueue) {
		MEInventoryUtil itemPool = new MEInventoryUtil(invItemPool);
		int reqAmount = getAmount();

		List notAvailable = new ArrayList();
		// The count taken before crafting lets the difference afterwards decide how many
		// markCrafted calls to make.
		int howMany = itemPool.getItemCountByType(req);
		TileInterface ti = (TileInterface) pattern.getInterface();

		if (ti == null )
		{
			if ( !Crafting.craftItem(tc.k, tc, pattern, invItemPool, null, notAvailable, null) )
			{
				markAttempt();
				if ( canRequestPrereqs() )
				{
					AppEng.craftingLog( req, " is missing some mats, adding pre-reqs." );
					for ( Object p : notAvailable )
						requestedPreReqs( tc.craftingRequest( (ur)p ) );
					tc.OnCraftingChange();
				}
				
				return;
			}
			
			tc.OnCraftingChange();
			
			AppEng.craftingLog( req, " crafted." );
			int howManyNow = itemPool.getItemCountByType(req);
			for(int j = 0; j < howManyNow-howMany; ++j)
				markCrafted();
			return;
		}

		// Converts the item amount into pattern runs: asking for 10 of a pattern that yields 4
		// gives 3 runs.
		reqAmount = roundUp(reqAmount, pattern.getOutput().a);

		if (canRequestPrereqs())
		{
			if ( AppEngConfiguration.allowLogging && AppEngConfiguration.logCrafting ) 
				AppEng.log( requestType() +" wants "+ req.a +" of "+ req.a() );
			notAvailable = pattern.condensedRequirements();

			ur ireq = req.l();
			// The external request waits for the full run output (3 runs × 4 = 12), and req is
			// raised to match so that the surplus is counted too.
			ireq.a = reqAmount * pattern.getOutput().a;
			ExternalCraftRequest ecr = new ExternalCraftRequest(ireq);
			waitingQueue.add(ecr);
			requestedPreReqs(ecr);
			req.a = ireq.a;
			
			AppEng.craftingLog(ireq, " waiting for "+ireq.a);

			for ( Object p0 : notAvailable )
			{
				ur p = (ur)p0;
				// Each condensed input count is scaled by the number of runs, so an input of 2 per
				// run becomes 6 for 3 runs.
				p.a *= reqAmount;
				PushCraftRequest pcr = new PushCraftRequest(p, ti, true);
				craftingQueue.add(pcr);
				requestedPreReqs(pcr);
			}
			return;
		}
	}

	public boolean requirePattern() {
		return true;
	}

	/**
	 * Recurses to the root first. On the way back, each node removes itself from its parent's
	 * Prereqs, and each node's count is set to 0.
	 */
	public void markChainCrafted() {
		if (parent != null) {
			parent.markChainCrafted();
			parent.Prereqs.remove(this);
		}
		if ( req != null )
			req.a = 0;
		parent = null;
	}

	public void populateJobPacket(CraftingJobPacket cjp) {
		// The job's target item is left out of Dependencies, while every other request in the
		// subtree adds its one-item stack.
		if (!Platform.isSameItemType(this.getRequest(), cjp.Target))
			Platform.addStackToList(cjp.Dependencies, this.getRequest());
		for ( Object p : Prereqs )
		{
			((CraftRequest)p).populateJobPacket(cjp);
		}
	}

	public void completeChildren(TileController tc) {
		// Children are finished depth first. A child's markCrafted may already have removed it
		// from Prereqs through completePreReq, so it is removed here only if it is still present.
		while (Prereqs.size() > 0)
		{
			CraftRequest cr = (CraftRequest) Prereqs.get(0);
			cr.completeChildren(tc);
			if ( Prereqs.indexOf(cr) == -1 )
				continue;
			Prereqs.remove(cr);
		}

		int am = getAmount();
		// markCrafted is repeated until getAmount reaches zero, which also notifies the parent
		// once.
		while (am > 0)
		{
			markCrafted();
			am = getAmount();
		}
		tc.removeFromCraftingQueues(this);
	}

	public void cancel(ur subjob, TileController tc) {
		// A matching request finishes its whole subtree; otherwise the search continues into each
		// child, using a copy of the list.
		if (Platform.isSameItem(this.getRequest(), subjob))
			completeChildren(tc);
		else
		{
			// a copy: a cancelled child leaves Prereqs
			for (Object p : new ArrayList(Prereqs))
				((CraftRequest) p).cancel(subjob, tc);
		}

	}
}
