/*
 * Gives outside callers access to a grid's storage, pushes items out to neighbouring pipes and
 * inventories, and passes crafting requests on to the grid. Each api method returns an empty,
 * zero, null or unchanged result when there is no grid or no power. Otherwise it goes through
 * getApiArray, which exposes the grid's cell array only while Exports is empty. Slot changes,
 * attaching to a grid and the periodic comparison in g() between Exports and the tile's own slots
 * all end in requestUpdate on the grid. The tile owns a CraftingManager; setGrid replaces it, and
 * jobDone reacts only to the current one.
 */
package appeng.me.tile;

import appeng.api.InterfaceCraftingRequest;
import appeng.api.WorldCoord;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.tiles.ITileInterfaceApi;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.AppEngInternalInventory;
import appeng.me.MEIInventoryWrapper;
import appeng.me.basetiles.TileMEWInventory;
import appeng.me.crafting.CraftingManager;
import appeng.me.crafting.ICraftingManagerOwner;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;
import unnamed.bq;
import unnamed.la;
import unnamed.ur;
import unnamed.yc;

public class TileInterfaceBase extends TileMEWInventory implements ICraftingManagerOwner, IPushable, la, ITileInterfaceApi, IGridMachine
{
	public boolean inUpdate = false;
	public AppEngInternalInventory Crafting;
	/**
	 * Compared slot by slot against the tile's own slots in g(); while it holds anything,
	 * getApiArray hides the grid's cell array.
	 */
	public AppEngInternalInventory Exports;
	/**
	 * Counts g() calls since the last Exports comparison; it is reset only when that comparison
	 * finds no difference.
	 */
	public int loopsSinceUpdate = 0;
	CraftingManager craftingManager;

	@Override
	public IMEInventory getApiArray()
	{

		// With no grid, no power or a non-empty Exports, callers get a wrapper over this tile
		// instead of the grid's cells, so the null checks in the api methods never see null from
		// here.
		if ( getGrid() == null || !hasPower )
			return new MEIInventoryWrapper(this, null);

		if ( Exports.isEmpty() )
			return getGrid().getCellArray();
		else
			return new MEIInventoryWrapper(this, null);
	}

	@Override
	public int apiCurrentAvailableSpace(ur stack, int MaxNeeded)
	{
		if ( !hasPower )
			return 0;

		if ( getGrid() == null )
			return 0;

		IMEInventory ime = getApiArray();
		if ( ime == null )
			return 0;

		long room = ime.getAvailableSpaceByItem(stack, MaxNeeded);

		// The grid reports space as a long; anything at or above Integer.MAX_VALUE is clamped so
		// the int cast cannot wrap.
		if ( room >= Integer.MAX_VALUE )
			return Integer.MAX_VALUE;

		return (int) room;
	}

	@Override
	public ur apiExtractNetworkItem(ur stack, boolean doExtract)
	{
		if ( stack == null )
			return stack;

		if ( !hasPower )
			return null;

		if ( getGrid() == null )
			return null;

		IMEInventory ime = getApiArray();
		if ( ime == null )
			return null;

		if ( doExtract )
			return ime.extractItems(stack);

		// Simulation only: the result is a copy whose a is the smaller of the request and what the
		// grid holds, e.g. asking for 10 with 4 stored gives 4, and with 20 stored gives 10.
		long howMany = ime.countOfItemType(stack);
		ur result = stack.l();

		if ( howMany > stack.a )
			return result;

		result.a = howMany > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) howMany;
		return result;
	}

	@Override
	public ur apiAddNetworkItem(ur stack, boolean doAdd)
	{
		if ( stack == null )
			return stack;

		if ( !hasPower )
			return stack; // didn't add any...

		if ( getGrid() == null )
			return stack; // didn't add any...

		IMEInventory ime = getApiArray();
		if ( ime == null )
			return stack; // didn't add any...

		if ( doAdd )
		{
			// usePowerForAddition gives how many of the stack's a can be powered; when that covers
			// the whole stack, signalInput's return is passed straight back as the part not added.
			int howMany = getGrid().usePowerForAddition(stack.a);
			if ( howMany >= stack.a )
				return getGrid().signalInput(ime, stack);

			// only the part that could be powered goes into the network
			stack = stack.l();
			ur myPart = stack.a(howMany);
			myPart = getGrid().signalInput(ime, myPart);

			// Whatever signalInput hands back is added onto the copy's a, so the returned stack is
			// everything that did not enter the network.
			if ( myPart != null )
				stack.a += myPart.a;

			return stack;
		}
		else
			return ime.calculateItemAddition(stack);
	}

	@Override
	public List apiGetNetworkContents()
	{
		if ( getGrid() == null )
			return new ArrayList();

		if ( !hasPower )
			return new ArrayList();

		IMEInventory ime = getApiArray();
		if ( ime == null )
			return new ArrayList();

		List out = ime.getAvailableItems(new ArrayList());
		ArrayList output = new ArrayList();

		for (ur s : (List<ur>) out)
		{
			// Entries whose a is zero or below are dropped, and copies are returned rather than
			// the grid's own entries.
			if ( s.a <= 0 )
				continue;
			output.add(s.l());
		}

		return output;
	}

	// helper

	private boolean hasPipe(ForgeDirection dir)
	{
		WorldCoord entityPos = getLocation();
		entityPos.add(dir, 1);
		any te = k.q(entityPos.x, entityPos.y, entityPos.z);

		// Without BCProxy no neighbour is ever treated as a pipe.
		if ( AppEng.BCProxy != null )
			return AppEng.BCProxy.isPipe(te);

		return false;
	}

	public ur pushToPipe(ForgeDirection dir, ur is)
	{
		if ( is == null )
			return is;

		WorldCoord entityPos = getLocation();
		entityPos.add(dir, 1);
		any te = k.q(entityPos.x, entityPos.y, entityPos.z);

		if ( AppEng.BCProxy != null )
		{
			// All or nothing: the stack becomes null only when the pipe call reports success;
			// otherwise it comes back untouched.
			if ( AppEng.BCProxy.addItemsToPipe(te, is, dir) )
				return null;
		}

		return is;
	}

	public ur pushToInv(ForgeDirection dir, ur is)
	{
		if ( is == null )
			return is;

		WorldCoord wc = getLocation();
		wc.add(dir, 1);
		any te = k.q(wc.x, wc.y, wc.z);

		// Other interfaces are skipped, so items are never handed from one interface to another;
		// the adaptor is taken from the neighbour's side facing this tile.
		if ( te != null && !(te instanceof TileInterfaceBase) )
		{
			InventoryAdaptor ia = InventoryAdaptor.getAdaptor(te, dir.getOpposite());
			if ( ia != null )
				is = ia.addItems(is);
		}

		return is;
	}

	@Override
	public void setGrid(IGridInterface gi)
	{
		super.setGrid(gi);
		if ( gi != null )
			gi.requestUpdate(this);

		// A new manager replaces the old one, so jobDone calls from the previous manager fail its
		// identity check and are ignored.
		craftingManager = new CraftingManager(this);
		// notify the neighbours of this block
		k.h(l, m, n, k.a(l, m, n));
	}

	@Override
	public void d()
	{
		super.d();
		IGridInterface gi = getGrid();
		if ( gi != null )
			gi.requestUpdate(this);
	}

	@Override
	public boolean getDrops(yc world, int x, int y, int z, List drops)
	{
		// Only the Crafting slots are dropped; each slot is cleared after being added so the same
		// stack cannot be dropped twice.
		AppEngInternalInventory inv = Crafting;
		for (int slot = 0; slot < inv.k_(); slot++)
		{
			ur is = inv.a(slot);
			if ( is != null )
			{
				drops.add(is);
				inv.a(slot, null);
			}
		}

		return false;
	}

	@Override
	public ur a(int slot, int amount)
	{
		// After the superclass call, the grid is asked for an update so it sees the changed slot.
		ur result = super.a(slot, amount);

		IGridInterface gi = getGrid();
		if ( gi != null )
			gi.requestUpdate(this);

		return result;
	}

	@Override
	public void a(int slot, ur stack)
	{
		super.a(slot, stack);

		IGridInterface gi = getGrid();
		if ( gi != null )
			gi.requestUpdate(this);
	}

	void requestCrafting(ur req)
	{
		IGridInterface gi = getGrid();
		if ( gi != null )
		{
			// A request already being crafted is not sent to the controller again.
			if ( craftingManager.isCrafting(req) )
				return; // don't ask for duplicates while busy..

			TileController tc = (TileController) gi.getController();
			craftingManager.requestedPreReqs(tc.craftingRequest(req, true));
		}
	}

	@Override
	public void g()
	{
		super.g();

		// every so often, compare the exported stacks with the actual slots
		if ( loopsSinceUpdate++ > 32 )
		{

			boolean update = false;
			for (int x = 0; x < Exports.k_(); x++)
			{
				ur exported = Exports.a(x);
				ur current = a(x);

				// A slot differs when exactly one side is null, Platform.isSameItem says the items
				// differ, or their a values differ; the first difference stops the scan.
				if ( exported == null && current == null )
					continue;

				if ( exported == null || current == null )
				{
					update = true;
					break;
				}

				if ( !Platform.isSameItem(exported, current) )
				{
					update = true;
					break;
				}

				if ( exported.a != current.a )
				{
					update = true;
					break;
				}
			}

			IGridInterface gi = getGrid();
			if ( update && gi != null )
			{
				gi.requestUpdate(this);
				// Returning here skips the reset, so the comparison runs again on the next call
				// until no difference is found.
				return;
			}

			loopsSinceUpdate = 0;
		}
	}

	public TileInterfaceBase(int ExportSize, int CraftingSize)
	{
		// The same ExportSize sizes both the superclass and Exports; g() walks both with one
		// index.
		super(ExportSize);
		Crafting = new AppEngInternalInventory(this, CraftingSize);
		Exports = new AppEngInternalInventory(this, ExportSize);
		craftingManager = new CraftingManager(this);
	}

	@Override
	public void b(bq data)
	{
		super.b(data);

		bq crafting = new bq();
		bq exports = new bq();
		bq missing = new bq();

		Crafting.writeToNBT(crafting);
		Exports.writeToNBT(exports);

		// The keys cr and ex must match the ones a(bq) reads back.
		data.a("cr", crafting);
		data.a("ex", exports);

		data.a("mr", missing);
	}

	@Override
	public void a(bq data)
	{
		super.a(data);

		Crafting.readFromNBT(data.l("cr"));
		Exports.readFromNBT(data.l("ex"));
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return 14;
	}

	public String b()
	{
		return "ME Interface";
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	public void addRequestPipe(List invs, ForgeDirection dir)
	{
		if ( AppEng.LPProxy == null )
			return;

		WorldCoord wc = getLocation();
		wc.add(dir, 1);
		any te = k.q(wc.x, wc.y, wc.z);
		if ( AppEng.LPProxy.isRequestPipe(te) )
		{
			IMEInventory mei = AppEng.LPProxy.getInv(te);
			if ( mei != null )
				invs.add(mei);
		}
	}

	public List getLogisticsInv()
	{
		ArrayList logisticsInvs = new ArrayList();

		// Order is up, down, east, west, north, south; the list is empty when LPProxy is null.
		addRequestPipe(logisticsInvs, ForgeDirection.UP);
		addRequestPipe(logisticsInvs, ForgeDirection.DOWN);
		addRequestPipe(logisticsInvs, ForgeDirection.EAST);
		addRequestPipe(logisticsInvs, ForgeDirection.WEST);
		addRequestPipe(logisticsInvs, ForgeDirection.NORTH);
		addRequestPipe(logisticsInvs, ForgeDirection.SOUTH);

		return logisticsInvs;
	}

	boolean canPushItemToInv(ForgeDirection dir, ur is)
	{
		WorldCoord wc = getLocation();
		wc = wc.add(dir, 1);
		any te = k.q(wc.x, wc.y, wc.z);

		if ( te != null && !(te instanceof TileInterfaceBase) )
		{
			InventoryAdaptor ia = InventoryAdaptor.getAdaptor(te, dir.getOpposite());
			if ( ia != null )
			{
				ur out = ia.simulateAdd(is);
				// A null remainder means everything fits; otherwise any change in a means the
				// neighbour would take part of the stack.
				if ( out == null )
					return true;
				return out.a != is.a;
			}
		}

		return false;
	}

	@Override
	public boolean canPushItem(ur out)
	{
		// Any neighbouring pipe makes this true whatever the item, and pipes are checked before
		// inventories.
		if ( hasPipe(ForgeDirection.NORTH) )
			return true;
		if ( hasPipe(ForgeDirection.SOUTH) )
			return true;
		if ( hasPipe(ForgeDirection.EAST) )
			return true;
		if ( hasPipe(ForgeDirection.WEST) )
			return true;
		if ( hasPipe(ForgeDirection.UP) )
			return true;
		if ( hasPipe(ForgeDirection.DOWN) )
			return true;

		if ( canPushItemToInv(ForgeDirection.NORTH, out) )
			return true;
		if ( canPushItemToInv(ForgeDirection.SOUTH, out) )
			return true;
		if ( canPushItemToInv(ForgeDirection.EAST, out) )
			return true;
		if ( canPushItemToInv(ForgeDirection.WEST, out) )
			return true;
		if ( canPushItemToInv(ForgeDirection.UP, out) )
			return true;
		if ( canPushItemToInv(ForgeDirection.DOWN, out) )
			return true;

		return false;
	}

	@Override
	public ur pushItem(ur is)
	{
		is = pushToPipe(ForgeDirection.NORTH, is);
		is = pushToPipe(ForgeDirection.SOUTH, is);
		is = pushToPipe(ForgeDirection.EAST, is);
		is = pushToPipe(ForgeDirection.WEST, is);
		is = pushToPipe(ForgeDirection.UP, is);
		is = pushToPipe(ForgeDirection.DOWN, is);

		is = pushToInv(ForgeDirection.NORTH, is);
		is = pushToInv(ForgeDirection.SOUTH, is);
		is = pushToInv(ForgeDirection.EAST, is);
		is = pushToInv(ForgeDirection.WEST, is);
		is = pushToInv(ForgeDirection.UP, is);
		is = pushToInv(ForgeDirection.DOWN, is);

		return is;
	}

	@Override
	public void jobDone(CraftingManager cm)
	{
		if ( cm == craftingManager )
			if ( getGrid() != null )
				getGrid().requestUpdate(this);
	}

	@Override
	public List getCraftingOptions()
	{
		// Unlike the api methods, this does not check hasPower.
		if ( getGrid() == null )
			return new ArrayList();

		return getGrid().getCraftableArray().getAvailableItems(new ArrayList());
	}

	@Override
	public InterfaceCraftingRequest requestCrafting(ur req, boolean calculateOnly)
	{
		IGridInterface gi = getGrid();
		if ( gi == null )
			return null;

		InterfaceCraftingRequest icr = new InterfaceCraftingRequest();
		icr.Request = Platform.cloneItemStack(req);

		// No grid or no pattern yields null; Request is a clone, so later changes to req do not
		// reach it.
		IAssemblerPattern pattern = gi.getPatternFor(req);
		if ( pattern == null )
			return null;

		// Pattern requirements are per single craft; each is scaled by the number of crafts (the
		// request rounded up to whole outputs, as CraftRequest.Craft does), so a requirement of 2
		// for 3 crafts becomes 6.
		int crafts = (req.a + pattern.getOutput().a - 1) / pattern.getOutput().a;
		icr.UsedMaterials  = pattern.condensedRequirements();
		for (ur is : (List<ur>) icr.UsedMaterials )
			is.a *= crafts;

		// When calculateOnly is true the grid is never asked, so only the material estimate is
		// returned; a missing-tile failure during a real request gives null.
		if ( !calculateOnly )
			try {
				gi.craftingRequest(req, true);
			} catch (AppEngTileMissingException e) {
				return null;
			}

		return icr;

	}
}
