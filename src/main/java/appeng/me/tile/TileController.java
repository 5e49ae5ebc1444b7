/*
 * Runs one network at a time. setGridTiles replaces the tile list and marks every cache dirty. The
 * next server tick in g() then re-sums the drain, pushes power status, restocks the interfaces
 * queued by requestUpdate, advances crafting and refreshes viewers and storage monitors. The
 * network inventory is rebuilt from the tiles' cells on each call, the pattern list only when
 * patternsDirty is set.
 */
package appeng.me.tile;

import appeng.api.Util;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IExtendedCellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.IAppEngNetworkTile;
import appeng.gui.AppEngContainer;
import appeng.me.AssemblerPatternInventory;
import appeng.me.MEInventoryArray;
import appeng.me.MEInventoryHandler;
import appeng.me.basetiles.TilePoweredBase;
import appeng.me.crafting.AssemblerCluster;
import appeng.me.crafting.CraftRequest;
import appeng.me.crafting.Crafting;
import appeng.me.crafting.CraftingInventory;
import appeng.me.crafting.CraftingJobPacket;
import appeng.me.crafting.DelayedCraftRequest;
import appeng.me.crafting.ExternalCraftRequest;
import appeng.me.crafting.PushCraftRequest;
import appeng.proxy.helpers.LPInventory;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.any;
import unnamed.bq;
import unnamed.qx;
import unnamed.ur;

/**
 * The heart of a network: GridEnumeration hands it the connected tiles. It keeps their power from
 * the powered tiles against the machines' drain, builds the network inventory from their cells,
 * runs the crafting queues, restocks interfaces and tells viewers of changes.
 */
public class TileController extends TilePoweredBase implements IGridInterface, IGridMachine, IExtendedCellProvider, IAppEngNetworkTile
{

	/**
	 * Each new controller takes the next value, starting at 1, as its gridIndex.
	 */
	static int nextGridIndex = 1;

	// a linked wireless terminal must carry the same key
	public String EncryptionKey = Long.toHexString( new Random().nextLong() );

	/**
	 * The network as last given to setGridTiles; empty means no network, which g() and
	 * updateStatus check.
	 */
	List tiles = new ArrayList();
	int gridIndex = nextGridIndex++;
	boolean removed = false;
	/**
	 * powerDirty forces the power status out next tick even if unchanged, invChanged triggers the
	 * viewer and monitor refresh, and patternsDirty makes getPatterns rebuild; it starts true so
	 * the first call builds.
	 */
	boolean powerDirty = false;
	boolean invChanged = false;
	boolean patternsDirty = true;
	float lastDrain = 0;

	List patterns = new ArrayList();
	/**
	 * Maps each pattern provider's pattern to its TileAssembler; interface patterns are not
	 * entered.
	 */
	Map providers = new HashMap();
	List interfaceUpdates = new ArrayList();
	/**
	 * craftingQueue holds requests worked by runCrafting; waitingQueue holds requests filled by
	 * items arriving through creditWaiting.
	 */
	LinkedList craftingQueue = new LinkedList();
	LinkedList waitingQueue = new LinkedList();
	/**
	 * Requests shown in the crafting monitor; runCrafting drops each once its amount is zero or
	 * less.
	 */
	List jobs = new ArrayList();
	List viewers = new ArrayList();
	List craftingPlayers = new ArrayList();

	String msg = "";
	List parts = new ArrayList();

	public TileController() {
		super.maxStoredPower = 10000.0f;
	}

	/**
	 * The connected tiles (this one among them), or null when this controller has no network.
	 */
	public void setGridTiles(List newTiles)
	{
		// Null is treated as empty, so the loop below detaches every old tile.
		if ( newTiles == null )
			newTiles = new ArrayList();

		// Only tiles still pointing at this controller are cleared, so a tile another controller
		// has already claimed keeps its grid.
		for (IGridTileEntity t : (List<IGridTileEntity>) tiles)
			if ( !newTiles.contains( t ) && t.getGrid() == this )
			{
				t.setGrid( null );
				t.setPowerStatus( false );
			}

		tiles = newTiles;
		for (IGridTileEntity t : (List<IGridTileEntity>) tiles)
			t.setGrid( this );

		patternsDirty = true;
		invChanged = true;
		powerDirty = true;
	}

	@Override
	public boolean isValid()
	{
		return super.isValid() && !removed;
	}

	@Override
	protected void terminate()
	{
		// Set before the cleanup so isValid is already false while the tiles are released.
		removed = true;
		for (IGridTileEntity t : (List<IGridTileEntity>) tiles)
			if ( t != this )
			{
				t.setGrid( null );
				t.setPowerStatus( false );
			}
		tiles = new ArrayList();
		super.terminate();
	}

	@Override
	public void g()
	{
		super.g();

		if ( Platform.isClient() || tiles.isEmpty() )
			return;

		// power: the machines' drain is taken from the powered tiles each tick
		float drain = 0;
		// The controller is in tiles and is an IGridMachine, so its own 3 counts: with two pattern
		// providers the drain is 3 + 1 + 1 = 5 per tick.
		for (Object t : tiles)
			if ( t instanceof IGridMachine )
				drain += ((IGridMachine) t).getPowerDrainPerTick();
		lastDrain = drain;

		boolean powered = useMEEnergy( drain, "network" );
		// A power change also sets invChanged so viewers are refreshed the same tick.
		if ( powered != hasPower || powerDirty )
		{
			powerDirty = false;
			for (IGridTileEntity t : (List<IGridTileEntity>) tiles)
				t.setPowerStatus( powered );
			invChanged = true;
		}

		if ( !interfaceUpdates.isEmpty() )
		{
			// The list is swapped out first, so tiles queued while these are restocked wait for
			// the next tick; tiles that left this network are skipped.
			List todo = interfaceUpdates;
			interfaceUpdates = new ArrayList();
			for (TileInterfaceBase ti : (List<TileInterfaceBase>) todo)
				if ( ti.getGrid() == this )
					updateInterface( ti );
		}

		runCrafting();

		if ( invChanged )
		{
			invChanged = false;
			// Iterates over a copy, so the viewer list may change during updateClient.
			for (qx p : (List<qx>) new ArrayList( viewers ))
				if ( p.bL instanceof AppEngContainer )
					((AppEngContainer) p.bL).updateClient();

			// storage monitors show the stored amount of their item
			IMEInventoryHandler cells = getCellArray();
			for (Object t : tiles)
				if ( t instanceof TileStorageMonitor && ((TileStorageMonitor) t).getItem() != null )
					((TileStorageMonitor) t).updateQty( cells == null ? 0 : cells.countOfItemType( ((TileStorageMonitor) t).getItem() ) );
		}
	}

	// fills each export slot of the interface up to its configured stack, and sends back the rest
	void updateInterface(TileInterfaceBase ti)
	{
		IMEInventoryHandler cells = getCellArray();
		if ( cells == null )
			return;

		ti.inUpdate = true;
		for (int x = 0; x < ti.Exports.k_(); x++)
		{
			ur want = ti.Exports.a( x );
			ur have = ti.a( x );

			// A slot holding something other than the wanted item, or anything when nothing is
			// wanted, is sent into the network; whatever does not fit stays in the slot.
			if ( have != null && (want == null || !Platform.isSameItem( want, have )) )
			{
				have = signalInput( cells, have );
				ti.a( x, have );
			}

			// Skips when nothing is wanted or when a foreign leftover still fills the slot.
			if ( want == null || (have != null && !Platform.isSameItem( want, have )) )
				continue;

			int current = have == null ? 0 : have.a;

			// the pipes put what was ordered straight into the slot: once it is full, the order ends
			if ( current >= want.a )
				for (CraftRequest cr : (List<CraftRequest>) new ArrayList( ti.craftingManager.getPrereqs() ))
					if ( waitingQueue.contains( cr ) && Platform.isSameItem( want, cr.getRequest() ) )
					{
						cr.completeChildren( this );
						OnCraftingChange();
					}

			// For example, with 16 wanted and 20 held, 4 go to the network; if 1 of them does not
			// fit, the slot keeps 17.
			if ( current > want.a )
			{
				ur extra = have.l();
				extra.a = current - want.a;
				extra = signalInput( cells, extra );
				have.a = want.a + (extra == null ? 0 : extra.a);
				ti.a( x, have );
			}
			else if ( current < want.a )
			{
				// For example, with 16 wanted and 10 held, 6 are asked for. If 4 come, the slot
				// holds 14 and the 2 missing are requested, provided a pattern exists or the
				// network counts some of the item.
				ur req = want.l();
				req.a = want.a - current;
				ur got = cells.extractItems( req );
				if ( got != null )
				{
					if ( have == null )
						have = got;
					else
						have.a += got.a;
					ti.a( x, have );
				}

				// what the pipes offer is requested like what can be crafted
				int missing = req.a - (got == null ? 0 : got.a);
				if ( missing > 0 && (getPatternFor( want ) != null || cells.countOfItemType( want ) > 0) )
				{
					ur craft = want.l();
					craft.a = missing;
					ti.requestCrafting( craft );
				}
			}
		}
		// Must be cleared again, or every later requestUpdate for this interface would be ignored.
		ti.inUpdate = false;
	}

	void runCrafting()
	{
		// a craft holds its crafting CPU for four ticks
		List cycled = new ArrayList();
		// Each cluster is cycled once per tick, even when several of its providers are in the
		// network.
		for (Object t : tiles)
			if ( t instanceof TileAssembler && ((TileAssembler) t).getCluster() != null && !cycled.contains( ((TileAssembler) t).getCluster() ) )
			{
				cycled.add( ((TileAssembler) t).getCluster() );
				((TileAssembler) t).getCluster().cycleCpus();
			}

		if ( craftingQueue.isEmpty() && jobs.isEmpty() )
			return;

		IMEInventoryHandler pool = getCellArray();
		// n is fixed at the start, so requests re-added at the end, and prerequisites that Craft
		// queues, wait for the next tick.
		int n = craftingQueue.size();
		for (int x = 0; x < n && !craftingQueue.isEmpty() && pool != null; x++)
		{
			CraftRequest cr = (CraftRequest) craftingQueue.removeFirst();
			if ( cr.getAmount() <= 0 )
				continue;

			if ( cr.canTry() )
			{
				// A request that needs a pattern but has none is kept while its amount is above
				// zero and retried next tick.
				IAssemblerPattern pattern = cr.requirePattern() ? getPatternFor( cr.getRequest() ) : null;
				if ( pattern != null || !cr.requirePattern() )
					cr.Craft( this, pattern, pool, craftingQueue, waitingQueue );

				// each free crafting CPU of the provider's chamber crafts once more
				TileAssembler ta = (TileAssembler) providers.get( pattern );
				// A null pattern or an interface pattern finds no provider, so such requests get
				// no extra crafts.
				AssemblerCluster ac = ta == null ? null : ta.getCluster();
				while (ac != null && cr.getAmount() > 0 && cr.canRequestPrereqs() && ac.canCraft())
				{
					ac.addCraft();
					cr.Craft( this, pattern, pool, craftingQueue, waitingQueue );
				}
			}

			if ( cr.getAmount() > 0 )
				craftingQueue.addLast( cr );
		}

		boolean changed = false;
		// Iterates over a copy because finished jobs are removed inside the loop.
		for (CraftRequest cr : (List<CraftRequest>) new ArrayList( jobs ))
			if ( cr.getAmount() <= 0 )
			{
				jobs.remove( cr );
				changed = true;
			}
		if ( changed )
			OnCraftingChange();
	}

	// items arriving in the network fill the requests that wait for them
	void creditWaiting(ur item, int amount)
	{
		boolean changed = false;
		// Waiting requests are served in queue order, and each markCrafted call uses one arriving
		// item.
		for (CraftRequest cr : (List<CraftRequest>) new ArrayList( waitingQueue ))
		{
			if ( amount <= 0 )
				break;
			if ( !Platform.isSameItem( cr.getRequest(), item ) )
				continue;

			while (amount > 0 && cr.getAmount() > 0)
			{
				cr.markCrafted();
				amount--;
				changed = true;
			}

			if ( cr.getAmount() <= 0 )
				waitingQueue.remove( cr );
		}

		if ( changed )
			OnCraftingChange();
	}

	// the encoded patterns of the interfaces (which push the ingredients out) and of the pattern
	// providers (crafted here, faster in a chamber with crafting CPUs)
	List getPatterns()
	{
		// Rebuilt only when setGridTiles, requestUpdate or a changed pattern provider has set
		// patternsDirty.
		if ( patternsDirty )
		{
			patternsDirty = false;
			patterns.clear();
			providers.clear();
			for (Object t : tiles)
				if ( t instanceof TileInterfaceBase )
				{
					TileInterfaceBase ti = (TileInterfaceBase) t;
					for (int x = 0; x < ti.Crafting.k_(); x++)
					{
						AssemblerPatternInventory p = AssemblerPatternInventory.getAssemblerPattern( ti.Crafting.a( x ) );
						if ( p != null && p.isEncoded() )
						{
							// The pattern carries its interface tile; only provider patterns go
							// into providers.
							p.interfaceTile = ti;
							patterns.add( p );
						}
					}
				}
				else if ( t instanceof TileAssembler )
				{
					TileAssembler ta = (TileAssembler) t;
					for (int x = 0; x < ta.k_(); x++)
					{
						IAssemblerPattern p = Util.getAssemblerPattern( ta.a( x ) );
						if ( p != null && p.isEncoded() )
						{
							providers.put( p, ta );
							patterns.add( p );
						}
					}
				}
		}
		return patterns;
	}

	List getCells()
	{
		// Built fresh on each call; each interface's logistics inventories are wrapped as extra
		// handlers beside the real cells.
		List cells = new ArrayList();
		for (Object t : tiles)
		{
			if ( t instanceof ICellContainer )
			{
				List tileCells = ((ICellContainer) t).getCellArray();
				if ( tileCells != null )
					cells.addAll( tileCells );
			}

			if ( t instanceof TileInterfaceBase )
				for (Object inv : ((TileInterfaceBase) t).getLogisticsInv())
					cells.add( new MEInventoryHandler( (IMEInventory) inv ) );
		}
		return cells;
	}

	IMEInventoryHandler makeArray(List cells)
	{
		// May be null; getCellArray then returns null, which updateInterface, runCrafting and g()
		// allow for.
		IMEInventoryHandler array = MEInventoryArray.getMEInventoryArray( cells );
		if ( array != null )
			array.setGrid( this );
		return array;
	}

	@Override
	public IMEInventoryHandler getCellArray()
	{
		return makeArray( getCells() );
	}

	@Override
	public IMEInventoryHandler getCraftableArray()
	{
		return new MEInventoryHandler( new CraftingInventory( this, getPatterns() ) );
	}

	@Override
	public IMEInventoryHandler getFullCellArray()
	{
		List cells = getCells();
		// The craftable view is appended after the stored cells.
		cells.add( getCraftableArray() );
		return makeArray( cells );
	}

	@Override
	public IAssemblerPattern getPatternFor(ur req)
	{
		return req == null ? null : Crafting.findRecipe( getPatterns(), req );
	}

	@Override
	public int getGridIndex()
	{
		return gridIndex;
	}

	@Override
	public any getController()
	{
		return this;
	}

	@Override
	public void onInventoryChange()
	{
		invChanged = true;
	}

	@Override
	public void resetWaitingQueue()
	{
		invChanged = true;
	}

	@Override
	public ur signalInput(IMEInventory src, ur toAdd)
	{
		if ( toAdd == null )
			return null;

		// For example, adding 64 with 10 left over counts 54 as added, and creditWaiting receives
		// 54.
		int before = toAdd.a;
		ur left = src != null ? src.addItems( toAdd ) : null;
		int added = before - (left == null ? 0 : left.a);

		if ( added > 0 )
		{
			creditWaiting( toAdd, added );
			onInventoryChange();
		}

		return left;
	}

	@Override
	public boolean useMEEnergy(float use, String for_what)
	{
		if ( AppEngConfiguration.allowLogging && AppEngConfiguration.logPowerUsage )
			AppEng.log( use + " units for " + for_what );

		if ( !AppEngConfiguration.requirePower )
			return true;

		// Logging sees the amount before the multiplier; the check and the draw use the multiplied
		// amount.
		use *= AppEngConfiguration.powerUsageMultiplier;

		float available = storedPower;
		for (Object t : tiles)
			if ( t != this && t instanceof TilePoweredBase )
				available += ((TilePoweredBase) t).storedPower;

		// All or nothing: when the total stored across the network is short, nothing is taken.
		if ( available < use )
			return false;

		// the controller's own store is used first
		float take = Math.min( storedPower, use );
		storedPower -= take;
		use -= take;

		for (Object t : tiles)
			if ( use > 0 && t != this && t instanceof TilePoweredBase )
			{
				TilePoweredBase p = (TilePoweredBase) t;
				take = Math.min( p.storedPower, use );
				p.storedPower -= take;
				use -= take;
			}

		return true;
	}

	// one unit of power per item
	@Override
	public int usePowerForAddition(int items)
	{
		if ( !AppEngConfiguration.requirePower )
			return items;

		float available = storedPower;
		for (Object t : tiles)
			if ( t != this && t instanceof TilePoweredBase )
				available += ((TilePoweredBase) t).storedPower;

		// For example, 100 items with 50 stored and a multiplier of 2 gives floor(25) = 25, and
		// useMEEnergy multiplies that back to 50.
		int can = (int) Math.min( items, Math.floor( available / AppEngConfiguration.powerUsageMultiplier ) );
		if ( can > 0 && useMEEnergy( can, "adding items" ) )
			return can;

		return 0;
	}

	@Override
	public void requestUpdate(TileInterfaceBase tile)
	{
		// the controller's own restocking changes the slots; that needs no new update
		if ( tile.inUpdate )
			return;

		// A changed interface may carry changed patterns, so they are rebuilt; an interface
		// already queued is not added twice.
		patternsDirty = true;
		if ( !interfaceUpdates.contains( tile ) )
			interfaceUpdates.add( tile );
	}

	public CraftRequest craftingRequest(ur req)
	{
		return craftingRequest( req, false );
	}

	/**
	 * A top-level request (isJob) is listed in the crafting monitor. An item with no pattern is
	 * ordered through the request pipes beside the interfaces, waits for the items to arrive and
	 * shows as missing.
	 */
	@Override
	public CraftRequest craftingRequest(ur req, boolean isJob)
	{
		CraftRequest cr;
		if ( getPatternFor( req ) == null )
		{
			// The order goes to each logistics inventory in turn; each return value is what is
			// left to order, and ordering stops at zero.
			cr = new DelayedCraftRequest( req );
			waitingQueue.add( cr );
			ur order = req.l();
			for (Object t : tiles)
				if ( t instanceof TileInterfaceBase )
					for (Object inv : ((TileInterfaceBase) t).getLogisticsInv())
						if ( order.a > 0 )
							order.a = ((LPInventory) inv).order( order );
		}
		else
		{
			cr = new CraftRequest( req );
			craftingQueue.add( cr );
		}

		if ( isJob )
			jobs.add( cr );

		OnCraftingChange();
		return cr;
	}

	// waits for the items to come into the network from outside
	public CraftRequest waitingRequest(ur req)
	{
		CraftRequest cr = new ExternalCraftRequest( req );
		waitingQueue.add( cr );
		return cr;
	}

	public CraftRequest pushRequest(ur what, IPushable target, boolean allowCrafting)
	{
		CraftRequest cr = new PushCraftRequest( what, target, allowCrafting );
		craftingQueue.add( cr );
		return cr;
	}

	// its one caller passes true as the last flag
	public CraftRequest pushRequest(ur what, IPushable target, boolean allowCrafting, boolean flag)
	{
		// The fourth flag is ignored.
		return pushRequest( what, target, allowCrafting );
	}

	// the amount to have crafted, or null when nothing can craft it
	public ur getCraftAmount(ur what)
	{
		return getPatternFor( what ) == null ? null : what;
	}

	public void removeFromCraftingQueues(CraftRequest cr)
	{
		craftingQueue.remove( cr );
		waitingQueue.remove( cr );
		jobs.remove( cr );
	}

	public void OnCraftingChange()
	{
		for (qx p : (List<qx>) new ArrayList( craftingPlayers ))
			if ( p.bL instanceof AppEngContainer )
				((AppEngContainer) p.bL).updateClient();
	}

	CraftRequest findJob(ur job)
	{
		// Returns the first job whose requested item matches.
		if ( job != null )
			for (CraftRequest cr : (List<CraftRequest>) jobs)
				if ( Platform.isSameItem( cr.getRequest(), job ) )
					return cr;
		return null;
	}

	public CraftingJobPacket getJobStatus(ur job)
	{
		CraftingJobPacket cjp = new CraftingJobPacket();
		CraftRequest cr = findJob( job );
		if ( cr != null && cr.getRequest() != null )
		{
			cjp.Target = cr.getRequest();
			// Target's count becomes the remaining amount.
			cjp.Target.a = cr.getAmount();
			cr.populateJobPacket( cjp );
		}
		return cjp;
	}

	public List getJobList()
	{
		List out = new ArrayList();
		for (CraftRequest cr : (List<CraftRequest>) jobs)
		{
			ur r = cr.getRequest();
			// Lists only jobs with a request and an amount left, each with its count set to what
			// remains.
			if ( r != null && cr.getAmount() > 0 )
			{
				r.a = cr.getAmount();
				out.add( r );
			}
		}
		return out;
	}

	public void cancelJob(ur job, ur subjob)
	{
		CraftRequest cr = findJob( job );
		if ( cr != null )
		{
			cr.cancel( subjob, this );
			OnCraftingChange();
		}
	}

	@Override
	public void addViewingPlayer(qx p)
	{
		if ( !viewers.contains( p ) )
			viewers.add( p );
	}

	@Override
	public void rmvViewingPlayer(qx p)
	{
		viewers.remove( p );
	}

	@Override
	public void addCraftingPlayer(qx p)
	{
		if ( !craftingPlayers.contains( p ) )
			craftingPlayers.add( p );
		OnCraftingChange();
	}

	@Override
	public void rmvCraftingPlayer(qx p)
	{
		craftingPlayers.remove( p );
	}

	@Override
	public IMEInventoryHandler provideCell()
	{
		if ( getGrid() != null )
			return getGrid().getFullCellArray();
		return null;
	}

	@Override
	public IMEInventoryHandler provideCell(String Filter)
	{
		// Filter is compared with equals, so it must not be null; an unknown filter, no power or
		// no grid gives null.
		if ( getGrid() != null && hasPower )
		{
			if ( Filter.equals( AppEngConfiguration.ViewItems.ALL.toString() ) )
				return getGrid().getFullCellArray();

			if ( Filter.equals( AppEngConfiguration.ViewItems.CRAFTABLE.toString() ) )
				return getGrid().getCraftableArray();

			if ( Filter.equals( AppEngConfiguration.ViewItems.STORED.toString() ) )
				return getGrid().getCellArray();
		}
		return null;
	}

	// writes what ItemWirelessTerminal reads back: the key, the dimension and this position
	public void encodeWireless(ur is)
	{
		bq tag = Platform.openNbtData( is );
		tag.a( "encKey", EncryptionKey );
		// Stores the keys encKey, d, x, y and z.
		tag.a( "d", k.K().j() );
		tag.a( "x", l );
		tag.a( "y", m );
		tag.a( "z", n );
	}

	// in range of a powered wireless access point of this network: 16 blocks, 8 more per booster
	public boolean inWirelessRange(qx player)
	{
		for (Object t : tiles)
		{
			if ( !(t instanceof TileWireless) || !((TileWireless) t).isPowered() )
				continue;

			TileWireless w = (TileWireless) t;
			ur boosters = w.item.a( 0 );
			// With 3 boosters the range is 16 + 8 * 3 = 40, so the check passes while dx² + dy² +
			// dz² is at most 1600; only slot 0 of w.item counts.
			double range = 16 + 8 * (boosters == null ? 0 : boosters.a);

			double dx = player.t - (w.l + 0.5);
			double dy = player.u - (w.m + 0.5);
			double dz = player.v - (w.n + 0.5);
			if ( dx * dx + dy * dy + dz * dz <= range * range )
				return true;
		}
		return false;
	}

	public String getMsg()
	{
		return msg;
	}

	public List getParts()
	{
		return parts;
	}

	// the status lines and the parts list shown by GuiController
	void updateStatus()
	{
		// For example, " - Online\nPower: 5000 / 10000   Usage: 5.0 / tick".
		String status = tiles.isEmpty() ? " - No Network" : (hasPower ? " - Online" : " - No Power");
		msg = status + "\nPower: " + (int) storedPower + " / " + (int) maxStoredPower + "   Usage: " + lastDrain + " / tick";

		List p = new ArrayList();
		// Stacks are merged by addStackToList, so ten cables show as one entry.
		for (any t : (List<any>) tiles)
			Platform.addStackToList( p, Platform.getItemStackVersion( k, t.l, t.m, t.n ) );
		parts = p;
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			// The status is rebuilt before writing; handleTilePacket must read in the same order:
			// the message, the count, then the items.
			updateStatus();
			data.writeUTF( msg );
			data.writeInt( parts.size() );
			for (ur p : (List<ur>) parts)
				CraftingJobPacket.writeItem( data, p );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			msg = stream.readUTF();
			List p = new ArrayList();
			int count = stream.readInt();
			for (int x = 0; x < count; x++)
				p.add( CraftingJobPacket.readItem( stream ) );
			parts = p;
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void b(bq data)
	{
		super.b( data );
		data.a( "key", EncryptionKey );
		// Stored as an int, so fractions of power are lost on save.
		data.a( "storedPower", (int) storedPower );
		if ( AppEng.PowerMJProxy != null )
			AppEng.PowerMJProxy.savePowerProvider( this, data );
	}

	@Override
	public void a(bq data)
	{
		super.a( data );
		String key = data.i( "key" );
		// A missing or empty key keeps the random key made at construction.
		if ( key != null && key.length() > 0 )
			EncryptionKey = key;
		storedPower = data.e( "storedPower" );
		if ( AppEng.PowerMJProxy != null )
			AppEng.PowerMJProxy.loadPowerProvider( this, data );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		// Part of the drain g() sums, since the controller is one of its own tiles.
		return 3.0f;
	}

	@Override
	protected int getMaxStoredPower()
	{
		return (int) maxStoredPower;
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		if ( side == 0 )
			return 0;
		if ( side == 1 )
			return 6;
		return 5;
	}
}
