/*
 * Exposes whatever inventory sits one block along orientation to the grid as a storage cell, and
 * pushes grid items back into it. getInv picks a storage view for that block: a registered
 * external handler first, then a wrapper over a plain inventory. getCellArray hands that view to
 * the grid, seeded with the item list from storeable. g() polls the same view, compares it with
 * oldList and reports changes to the grid. Orientation, color, priority and fuzzy mode are saved
 * in NBT and sent in tile packets, and both paths use the same field order.
 */
package appeng.me.tile;

import appeng.api.IExternalStorageHandler;
import appeng.api.WorldCoord;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngInternalInventory;
import appeng.common.FuzzyMode;
import appeng.common.IAppEngNetworkTile;
import appeng.me.IIMEInventoryWatched;
import appeng.me.IItemCache;
import appeng.me.MEICachedInventoryWrapper;
import appeng.me.MEInventoryHandler;
import appeng.me.basetiles.TileCableBase;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;
import appeng.util.inv.SidedInventoryWrapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import unnamed.amq;
import unnamed.anm;
import unnamed.any;
import unnamed.bbb;
import unnamed.bq;
import unnamed.iq;
import unnamed.la;
import unnamed.qx;
import unnamed.ur;
import unnamed.ym;

public class TileStorageBus extends TileCableBase implements IItemCache, ICellContainer, IIMEInventoryWatched, IPushable, ITileIOCable, IConfigureableTile, IAppEngNetworkTile, IGridMachine, IDirectionalMETile, IColoredMETile, IPriorityTile
{
	@Override
	public boolean isColored()
	{
		return true;
	}

	@Override
	public void actionHandler(iq player, int action, DataInputStream stream) 
	{
		try {
			// Action 1 carries a new priority as one int, and markForUpdate sends it on to
			// clients.
			if ( action == ACTION_SET_PRIORITY )
			{
				setPriority( stream.readInt() );
				markForUpdate();
			}
		} catch (IOException e) {
			
		}
	}
	
	/**
	 * The bus's face points along orientation: getTarget, pushItem and getInv use the block one
	 * step that way, and canConnect refuses cables on that side.
	 */
	ForgeDirection orientation;
	/**
	 * Starts at 1, and reading NBT raises any stored value below 1 back to 1.
	 */
	int priority = 1;

	@Override
	public void g() 
	{
		super.g();

		// The interval adapts: a pass runs once delay goes past min(42, freq), and freq grows by
		// one after each pass. Starting at 20, the first pass comes after 22 calls and later quiet
		// passes space out until the cap of 42. Any detected change sets freq to 0, so the next
		// pass runs after only a few calls.
		if ( delay++ > Math.min( 42, freq ) )
		{
			
			IGridInterface gi = getGrid();
			
			if ( gi != null )
			{
				
				delay = 0;
				IMEInventoryHandler inv = getInv();
				
				// clear nulls
				if ( inv == null && oldList == null )
					return;
				
				// The target vanished after having items, so the grid is told once and oldList is
				// cleared; the next pass then takes the early return above.
				if ( inv == null && oldList != null )
				{
					freq = 0;
					gi.onInventoryChange();
					oldList = null;
					return;
				}
				
				List newList = inv.getAvailableItems( new ArrayList<ur>() );
				
				if ( newList == null )
					newList = new ArrayList();
				
				if ( oldList == null )
					oldList = new ArrayList();
				
				// oldList is swapped for the new snapshot before diffing, so the next pass
				// compares against this one even if it returns early.
				List oList = oldList;
				oldList = newList;
				
				// count change?
				if ( oList.size() != newList.size() )
					gi.onInventoryChange();
								
				// Each new stack is matched against the old one for the same item; only increases
				// are signalled as input, and only for the difference. Example: old amount 10, new
				// 15 gives a remainder of 5 to signalInput, while 15 to 10 only triggers
				// onInventoryChange.
				for (ur newStack : (List<ur>) newList)
				{
					boolean found = false;
					
					for (ur oldStack : (List<ur>) oList)
					{
						if ( !Platform.isSameItem( newStack, oldStack ) )
							continue;

						found = true;
						
						if ( newStack.a == oldStack.a )
							continue;
						
						freq = 0;
						gi.onInventoryChange();

						if ( newStack.a > oldStack.a )
						{
							ur remainder = newStack.l();
							remainder.a -= oldStack.a;
							gi.signalInput( null, remainder );
						}
						
						break;
					}
					
					// An item with no old entry is new, so the whole stack is signalled as input.
					if ( !found )
					{
						freq = 0;
						gi.onInventoryChange();
						gi.signalInput( null, newStack );
					}
				}
			}
			freq++;
		}
	
	}
	
	int delay = 0;
	/**
	 * Poll state for g(): delay counts calls since the last pass and freq sets the current
	 * interval.
	 */
	int freq = 20;
	public TileStorageBus(){
		orientation = ForgeDirection.UP;
		fMode = FuzzyMode.Strict;
		storeable = new AppEngInternalInventory(this, 56);
	}
	@Override
	public void setGrid(IGridInterface gi) 
	{
		super.setGrid(gi);
	}
	@Override
	public int getLightValue()
	{
		return 0;
	}
	@Override
	public int getLightOpacity()
    {
        return 1;
    }
	
	@Override
	public void setOrientationBySide(qx player, int side, float hitX, float hitY, float hitZ)
	{
		super.setOrientationBySide(player, side, hitX, hitY, hitZ);
		// The clicked side gives the facing, and it is flipped when player.ah() returns true.
		orientation = ForgeDirection.getOrientation(side);
		
		if ( player.ah() )
			orientation = orientation.getOpposite();

	    // The tile on the side opposite the facing gives its color, when it is colored, so the bus
	    // matches the cable it was placed against.
	    WorldCoord pos = new WorldCoord(l, m, n);
	    pos.add(orientation, -1);
	    any te = k.q(pos.x, pos.y, pos.z);
	    if ((te instanceof IColoredMETile))
	    {
	      this.color = ((IColoredMETile)te).getColor();
	    }

	}
	
	/**
	 * Draws one flat plate of the tip, offset back from the outward face, using texture 14 and
	 * then clearing the override. Along the facing axis the plate is 0.076 thick on each side of
	 * its center; across it the half-size is Thickness. Example with UP, offset 0.076 and
	 * Thickness 0.5: Y spans 0.848 to 1.0 and X and Z span 0 to 1.
	 */
	public void renderTipPart(amq block,bbb renderer,float offset,float Thickness,int x,int y,int z)
	{
	    AppEng.AppEngRenderer.setOverrideBlockTexture(block,14);

		float offX = orientation.offsetX / 2.0F;
		float offY = orientation.offsetY / 2.0F;
		float offZ = orientation.offsetZ / 2.0F;
		float centerX = 0.5F;
		float centerY = 0.5F;
		float centerZ = 0.5F;
		
		float thickX = Math.abs(orientation.offsetX) > 0.1D ? 0.076F : Thickness;
		float thickY = Math.abs(orientation.offsetY) > 0.1D ? 0.076F : Thickness;
		float thickZ = Math.abs(orientation.offsetZ) > 0.1D ? 0.076F : Thickness;

		centerY = centerY + orientation.offsetY * -offset;
		centerZ = centerZ + orientation.offsetZ * -offset;
		centerX = centerX + orientation.offsetX * -offset;

		renderer.a(centerX + offX - thickX, centerY + offY - thickY, centerZ + offZ
				- thickZ, centerX + offX + thickX, centerY + offY + thickY, centerZ + offZ
				+ thickZ);

		renderer.q(block,x,y,z);
	    AppEng.AppEngRenderer.setOverrideBlockTexture(block,-1);
	}
	
	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block,
			int modelId, bbb renderer)
	{
		renderer.f = true;
		
		// Two cable passes first: an inner colored core, then an outer shell with texture 17.
		int cableColor = IColoredMETile.cableColorTexturesLit[this.color];
		renderCableAt(0.11d, world, x, y, z, block, modelId, renderer, cableColor, true, 0.00);
		renderCableAt(0.18d, world, x, y, z, block, modelId, renderer, 17, false, 0.06);
	    
		// Four plates step further in from the face while shrinking from half-size 0.5 to 0.15,
		// forming a tapered tip.
		renderTipPart(block, renderer, 0.076f,   0.5f, x, y, z);
		renderTipPart(block, renderer, 0.152f,  0.45f, x, y, z);
		renderTipPart(block, renderer, 0.228f,  0.30f, x, y, z);
		renderTipPart(block, renderer, 0.304f, 0.150f, x, y, z);
		
		renderer.f = false;
		super.renderWorldBlock(world, x, y, z, block, modelId, renderer);

		return true;
	}

	@Override
	public void a(bq data) {
		super.a(data);
		color = data.c("co");
		orientation = ForgeDirection.getOrientation(data.c("ori"));
		storeable.readFromNBT(data.l("it"));
		priority = data.e("priority");
		// Clamps priority at 1 and falls back to Strict when the stored fuzzy mode name is
		// unknown.
		if ( priority < 1 ) priority = 1;
		
		try {
			fMode = FuzzyMode.valueOf(data.i("fMode"));
		} catch (IllegalArgumentException err) {
			fMode = FuzzyMode.Strict;
		}
	}

	@Override
	public void b(bq data) {
		super.b(data);
		data.a("co", (byte)color);
		data.a("ori", (byte)orientation.ordinal());
		data.a("fMode",fMode.toString());
		data.a("priority",priority);
		// An empty compound is written under "it" when storeable is null, so the "it" key is
		// always present.
		bq storeableTag = new bq();
		if (storeable != null)
			storeable.writeToNBT(storeableTag);
		data.a("it", storeableTag);
	}
	
	@Override
	public int getBlockTextureFromSide(int side) 
	{
		return 17;
	}
	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}
	
	
	int color = 0;

	@Override
	public void setColor(int offset)
	{
		color = offset;
	}
	@Override
	public int getColor()
	{
		return color;
	}

	@Override
	public void handleTilePacket(DataInputStream stream) 
	{
		try
		{
			super.handleTilePacket(stream);
			// The read order must match configureTilePacket: priority as an int, then orientation
			// and color as single bytes.
			priority = stream.readInt();
			orientation = ForgeDirection.getOrientation(stream.readByte());
			color = stream.readByte();
			
		} catch (IOException e) {
			
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data) 
	{
		try
		{
			super.configureTilePacket(data);
			data.writeInt(priority);
			data.writeByte((byte)orientation.ordinal());
			data.writeByte((byte)color);
		} catch (IOException e) {
			
		}
	}
	
	public void cycleOrientation()
	{
	   	// Steps through ordinals 0 to 5 and wraps. Example: ordinal 5 becomes 6, which resets to
	   	// 0.
	   	int o = 1+orientation.ordinal();
		if ( o >= 6 )
			o = 0;
		orientation = ForgeDirection.getOrientation(o); 
	}
	
	@Override
	public boolean canConnect(ForgeDirection dir) 
	{
		return dir.ordinal() != orientation.ordinal();
	}

	@Override
	public float getPowerDrainPerTick() 
	{
		return 1.0f;
	}

	/**
	 * FuzzyMode is the only configuration name; the methods below throw IllegalArgumentException
	 * for any other name.
	 */
	FuzzyMode fMode = FuzzyMode.Strict;
	@Override
	public List getConfigurations() 
	{
		ArrayList l = new ArrayList();
		l.add("FuzzyMode");
		return l;
	}
	@Override
	public String nextConfiguration(String name) 
	{
		if ( name.equals("FuzzyMode") )
		{
			fMode = (FuzzyMode) Platform.nextEnum(fMode);
			return fMode.toString();
		}
		throw new IllegalArgumentException("Invalid Config name.");
	}
	@Override
	public String setConfiguration(String name, String value)
	{
		if ( name.equals("FuzzyMode") )
		{
			String old = fMode.toString();
			// Returns the previous mode; an unknown value makes FuzzyMode.valueOf throw before
			// fMode changes.
			fMode = FuzzyMode.valueOf(value);
			return old;
		}
		throw new IllegalArgumentException("Invalid Config name.");
	}
	@Override
	public String getConfiguration(String name) {
		if ( name.equals("FuzzyMode") )
			return fMode.toString();
		
		throw new IllegalArgumentException("Invalid Config name.");
	}
	@Override
	public List getConfiguationOptions(String name) 
	{
		FuzzyMode list[] = null;
		if ( name.equals("FuzzyMode") )
			list = FuzzyMode.values();
		
		if ( list != null )
		{
			ArrayList out = new ArrayList();
			for (Object x : list)
				out.add(x.toString());
			return out;
		}
		
		throw new IllegalArgumentException("Invalid Config name.");
	}
	
	/**
	 * A 56-slot inventory returned as the configuration; getCellArray passes its items to the
	 * handler as preformatted items.
	 */
	public AppEngInternalInventory storeable;
	@Override
	public la getConfiguration() {
		return storeable;
	}
	
	@Override
	public boolean canPushItem(ur out) {
		
		if ( out == null )
			return false;
		
		// Uses the same target as getTarget, with the adaptor opened on the side facing the bus;
		// it passes only if the whole stack would fit.
		WorldCoord wc = new WorldCoord(l,m,n);
		wc.add(orientation, 1);
		
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor(k.q( wc.x, wc.y, wc.z ), orientation.getOpposite() );
		if ( ia != null )
			return ia.simulateAdd(out) == null;
		
		return false;
	}
	
	@Override
	public ur pushItem(ur out)
	{
		if ( out == null )
			return null;
		
		WorldCoord wc = new WorldCoord(l,m,n);
		wc.add(orientation, 1);
		
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor(k.q( wc.x, wc.y, wc.z ), orientation.getOpposite() );
		if ( ia != null )
		{
			
			// returnValue collects what is not inserted: first what the grid's power does not
			// cover, then what the adaptor leaves over. Example: field a of 10, allowItems 6 and 2
			// left by the adaptor gives 4 + 2 = 6 returned. A zero result returns null, and no
			// adaptor returns the input untouched.
			ur returnValue = out.l();
			IGridInterface gi = getGrid();
			int allowItems = gi.usePowerForAddition(out.a);
			
			if ( allowItems < out.a )
			{
				out.a = allowItems;
				returnValue.a -= allowItems;
			}
			else
				returnValue.a = 0;
			
			if ( out.a > 0 )
				out = ia.addItems(out);
			
			if ( out != null )
				returnValue.a += out.a;
			
			if ( returnValue.a == 0 )
				return null;
		
			return returnValue;

		}
		
		return out;
	}

	public any getTarget() 
	{
		WorldCoord wc = getLocation();
		wc = wc.add(orientation,1);
	    return k.q(wc.x, wc.y, wc.z);
	}
	
	private IMEInventoryHandler getInv()
	{
		
		any target = this.getTarget();
		
		if ( target != null )
		{
			
			// An interface on this same grid is never exposed, so the grid does not see its own
			// storage a second time through the bus.
			if ( target instanceof TileInterfaceBase )
				if ( ((TileInterfaceBase)target).getGrid() == this.getGrid() ) 
					return null;
			
			
			IMEInventory inventory = null;
			
			IExternalStorageHandler handler = AppEng.ExternalStorageHandlers.getHandler(target);
			if ( handler != null )
				inventory = handler.getInventory(target);
			
			// fall back to plain inventories.
			if ( inventory == null )
			{
				// Interfaces that no handler covers get no fallback wrapper.
				if ( target instanceof TileInterfaceBase )
					return null;
				
				
				// Sided inventories are wrapped for the face toward the bus, and anm targets read
				// through Platform.GetChestInv; the cached wrappers receive this tile.
				if ( (Object) target instanceof anm )
				{
					inventory = new MEICachedInventoryWrapper( this,  Platform.GetChestInv(target), null );
				}
				else if ( target instanceof ISidedInventory )
				{
					inventory = new MEICachedInventoryWrapper( this,  new SidedInventoryWrapper( (ISidedInventory)target, orientation.getOpposite() ), InventoryAdaptor.getAdaptor(target, orientation.getOpposite() ) );
				}
				else if ( target instanceof la )
					inventory = new MEICachedInventoryWrapper( this,  (la)target, InventoryAdaptor.getAdaptor(target, orientation.getOpposite() ) );
			}
			
			if ( inventory != null )
			{
				
				if ( inventory instanceof IMEInventoryHandler )
				{
					IMEInventoryHandler wrapper = (IMEInventoryHandler)inventory; 
					wrapper.setUpdateTarget(target);
					wrapper.setUpdateTarget(this);
					// A handler-provided view that already belongs to this grid is dropped as
					// well.
					if ( wrapper.getGrid() == this.getGrid() ) return null;
					return wrapper;
				}
				
				MEInventoryHandler wrapper = new MEInventoryHandler(inventory);
				wrapper.setUpdateTarget(target);
				wrapper.setUpdateTarget(this);
				return wrapper;
			}
		}

		return null;
	}

	
	@Override
	public int getPriority() 
	{
		return priority;
	}

	@Override
	public void setPriority(int p) 
	{
		priority = p;
	}
	
	/**
	 * The last snapshot of the target's items, compared in g() and extended by signalInput.
	 */
	List oldList;

	@Override
	public void signalInput(ur stack) {
		
		// Adds the stack to the snapshot, so the next pass in g() does not report it as new input,
		// then has the controller refresh the grid's view.
		if ( oldList == null )
			oldList = new ArrayList();
		
		Platform.addStackToList(oldList,stack);
		
		TileController tc;
		
		if ( getGrid() != null && (tc = (TileController) getGrid().getController()) != null )
			tc.onInventoryChange();
		
	}
	
	private class NBTStatus {
		bq mine;
		bq shared;
	}

	/**
	 * Per-slot cache of NBTStatus, keyed by slot number.
	 */
	private HashMap sharedTagCompounts = new HashMap();

	@Override
	public bq getSharedTagCompound(int slot, ur stack) {
		
		if (stack == null) {
			sharedTagCompounts.remove(slot);
			return null;
		}

		bq tagCompound = stack.p();
		if (tagCompound == null) {
			sharedTagCompounts.remove(slot);
			return null;
		}

		// Stacks with no tag, or whose tag's d() returns true, clear the slot's cache entry and
		// return null.
		if (tagCompound.d()) {
			sharedTagCompounts.remove(slot);
			return null;
		}

		NBTStatus status = (NBTStatus) sharedTagCompounts.get(slot);
		if (status == null)
			status = new NBTStatus();
		else if (status.mine == tagCompound)
			return status.shared;

		status.mine = tagCompound;
		bq clone;
		status.shared = clone = Platform.getSharedTagCompound(stack);

		sharedTagCompounts.put(slot, status);

		return clone;

	}
	
	@Override
	public List getCellArray() 
	{

		// Returns at most one cell, and an empty list when getInv has no view; preformatted items
		// are set only when storeable holds any.
		ArrayList cells = new ArrayList();
		
		IMEInventoryHandler handler = getInv();
		
		if ( handler != null )
		{
			List preformatted = storeable.getIMEI().getAvailableItems(new ArrayList());
			if ( preformatted.size() > 0 )
				handler.setPreformattedItems(preformatted);
			
			handler.setPriority(priority);
			cells.add(handler);
			return cells;
		}
		
		return cells;
	}

}
