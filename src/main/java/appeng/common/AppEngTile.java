/*
 * Base for the mod's tile entities, tying together world lifecycle, redstone tracking and client
 * sync. The first g() call marks the tile loaded and runs init, which joins the IC2 energy net
 * when a proxy exists, announces grid tiles on the event bus and samples redstone. w_,
 * onChunkUnload and breakBlock each reverse this through terminate, and the isLoaded guard makes
 * only the first of them act. State changes go through markForUpdate, which the server defers to
 * g() under a rate limit. The server builds description packets from configuration and network
 * data, and the client sends action packets to the server with sendAction.
 */
package appeng.common;

import appeng.api.WorldCoord;
import appeng.api.events.GridTileLoadEvent;
import appeng.api.events.GridTileUnloadEvent;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.util.Platform;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;

import unnamed.amq;
import unnamed.any;
import unnamed.bbb;
import unnamed.bq;
import unnamed.ca;
import unnamed.di;
import unnamed.ef;
import unnamed.iq;
import unnamed.md;
import unnamed.qx;
import unnamed.yc;
import unnamed.ym;

public abstract class AppEngTile extends any implements IInventoryNotifyable {

	/**
	 * Set by the first g() call and cleared by whichever teardown runs first, so init and
	 * terminate each run once per load.
	 */
	protected boolean isLoaded = false;
	
	private boolean hasRedstone = false;

	/**
	 * Filled from player.an() in setOrientationBySide and persisted under the "owner" NBT tag by b
	 * and a.
	 */
	private String Owner = "";
/**
 * Maps rotation indices 0 to 5 onto SOUTH, WEST, NORTH, EAST, UP and DOWN; any other value, for
 * example 6 or -1, gives UNKNOWN.
 */
public ForgeDirection getDirectionFromAERotation(int where)
{
	ForgeDirection outDir = ForgeDirection.UNKNOWN;
	if( where == 0 ) outDir = ForgeDirection.SOUTH;
	if( where == 1 ) outDir = ForgeDirection.WEST;
	if( where == 2 ) outDir = ForgeDirection.NORTH;
	if( where == 3 ) outDir = ForgeDirection.EAST;
	if( where == 4 ) outDir = ForgeDirection.UP;
	if( where == 5 ) outDir = ForgeDirection.DOWN;
	
	return outDir;
}
	public boolean canUpdate()
	{
		return !isLoaded; // lessen overhead ;)
	}
	
	protected boolean getRedstoneState()
	{
		return hasRedstone;
	}
	
	protected void pulseRedStone()
	{
	}

	public void notifyNeightbors(){
		this.k.h(this.l,
				this.m, this.n,
				this.k.a(this.l, this.m, this.n));
	}

	@Override
	public void b(bq data)
	{
		super.b(data);
		data.a("owner", Owner);
	}

	/**
	 * Reads a tile entity from NBT.
	 */
	@Override
	public void a(bq data)
	{
		super.a(data);
		Owner = data.i("owner");
	}

	/**
	 * Short-circuits on the first of seven world.l queries that returns true: six are on the
	 * neighbours, each with its own side index, and one is on the tile's own position.
	 */
	private boolean isIndirectlyPowered(yc world, int x, int y, int z)
	{
		return world.l(x, y - 1, z, 0) || world.l(x, y + 1, z, 1) || world.l(x, y, z - 1, 2) || world.l(x, y, z + 1, 3) || world.l(x + 1, y, z, 5) || world.l(x - 1, y, z, 4) || world.l(x, y, z, 0);
	}
	
	/** 
	 * Asks the AppEng tile at the given position, if any, to update itself on the client.
	 */
	public void clientNotifyBlockOfNeighborChange(int x, int y, int z)
	{
		// The instanceof test also excludes null, and tiles of other types are ignored.
		any te = k.q(x, y, z);
		if ( te != null && te instanceof AppEngTile )
			((AppEngTile) te).updateClientTile();
	}

	public void updateClientTile()
	{
	}
	
	public void onNeighborBlockChange()
	{

		// On the client, each of the six adjacent AppEng tiles refreshes itself before this tile's
		// redstone is sampled.
		if (Platform.isClient())
		{
			clientNotifyBlockOfNeighborChange(l - 1, m, n);
			clientNotifyBlockOfNeighborChange(l + 1, m, n);
			clientNotifyBlockOfNeighborChange(l, m - 1, n);
			clientNotifyBlockOfNeighborChange(l, m + 1, n);
			clientNotifyBlockOfNeighborChange(l, m, n - 1);
			clientNotifyBlockOfNeighborChange(l, m, n + 1);
		}

		// The old state is remembered so that only real transitions reach subclasses.
		boolean hadRedStone = hasRedstone;
		hasRedstone = isIndirectlyPowered(k, l, m, n);

		if ( hadRedStone != getRedstoneState() )
		{
			// After the flip, hadRedStone holds the new state. Going from unpowered to powered
			// fires pulseRedStone and then onUpdateRedstone, while going from powered to unpowered
			// fires only onUpdateRedstone.
			hadRedStone = !hadRedStone;
			if ( hadRedStone )
				pulseRedStone();
		
			onUpdateRedstone(); // notify derived classes.
		}

	}

	public void onUpdateRedstone()
	{
		
	}
	
	public WorldCoord getLocation() {
		return new WorldCoord(this.l, this.m, this.n);
	}
	
	/**
	 * True only between a successful addToEnergyNet in init and the removeFromEnergyNet in
	 * terminate.
	 */
	boolean onIC2ENet;
	public boolean isAddedToEnergyNet()
	{
		return onIC2ENet;
	}
	
	/**
	 * Runs once per load from g(). The trailing onNeighborBlockChange seeds hasRedstone, which
	 * starts false, so a tile loaded beside a powered block sees that as a rising transition.
	 */
	protected void init()
	{
		if ( AppEng.IC2Proxy != null )
		{
			AppEng.IC2Proxy.addToEnergyNet( this );
			onIC2ENet = true;
		}
		if ( this instanceof IGridTileEntity )
			MinecraftForge.EVENT_BUS.post( new GridTileLoadEvent( k, getLocation() ) );
		onNeighborBlockChange();
		
		k.z(l, m, n);
	}
	
	protected void terminate()
	{	
		// Skipped when init never registered the tile, and also when the proxy is absent at
		// teardown.
		if ( onIC2ENet && (AppEng.IC2Proxy != null) )
		{
			AppEng.IC2Proxy.removeFromEnergyNet( this );
			onIC2ENet = false;
		}
	}
	
	/**
	 * sendUpdate is a pending request from markForUpdate, and tickUpdateCount is the cooldown left
	 * after the last k.i call.
	 */
	boolean sendUpdate = false;
	byte tickUpdateCount = 0;
	@Override
	public void g()
	{
		super.g();

		// Cooldown example: a send sets the count to 12 and the next 12 calls only count it down.
		// If an update is marked on every call, k.i therefore runs once per 13 calls of g().
		if ( tickUpdateCount > 0 )
			tickUpdateCount-- ;
		else if ( sendUpdate )
		{
			sendUpdate = false;
			k.i(l, m, n);
			tickUpdateCount += 12; // rate limit network updates -.-
			
		}
		// The first call after creation, or after any teardown, runs init again.
		if ( !isLoaded )
		{
			isLoaded = true;
			init();
		}
	}

	@Override
	public void markForUpdate()
	{
		// The client refreshes at once, while the server only sets the flag for g() to honour
		// under the cooldown.
		if ( Platform.isClient() )
			k.i(l, m, n);
		else
			sendUpdate = true;
	}
	
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer)
	{
		return defaultRenderWorldBlock(world, x, y, z, block, modelId, renderer);
	}

	/**
	 * Passes full 0-to-1 bounds to block.a before handing the block to the renderer, and always
	 * reports true.
	 */
	public static boolean defaultRenderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer)
	{
		block.a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		renderer.a(block);
		renderer.q(block, x, y, z);
		return true;
	}
	
	@Override
	public void w_()
	{
		super.w_();
		if ( isLoaded )
		{
			isLoaded = false;
			terminate();
		}
	}

	@Override
	public void onChunkUnload()
	{
		super.onChunkUnload();
		if ( isLoaded )
		{
			isLoaded = false;
			terminate();
		}
	}
	/**
	 * Unlike w_ and onChunkUnload, this also closes open containers and, for grid tiles, posts the
	 * GridTileUnloadEvent that MEGridEvents subscribes to.
	 */
	void breakBlock(yc world, int x, int y, int z)
	{
		if ( isLoaded )
		{
			isLoaded = false;
			terminate();
			Platform.closeContainers(this);
			
			if ( this instanceof IGridTileEntity )
				MinecraftForge.EVENT_BUS.post( new GridTileUnloadEvent( k, getLocation() ) );
		}
	}

	public boolean getDrops(yc world, int x, int y, int z, List drops)
	{
		return false;
	}

	public void placedBy(md entityliving)
	{
	}

	public abstract int getBlockTextureFromSide(int side);

	/**
	 * Returns null on the client and for tiles that implement neither IConfigureableTile nor
	 * IAppEngNetworkTile.
	 */
	public di getDescriptionPacket()
	{

		if (( this instanceof IConfigureableTile || this instanceof IAppEngNetworkTile ) && Platform.isServer() )
		{
			try
			{
				// make packet
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream data = new DataOutputStream(bytes);

				// An IOException inside this block is swallowed, so the packet carries whatever
				// was written before it.
				try
				{
					// Layout: int 0 as the packet type, the three position ints, then the
					// network-tile data, then the bytes ca.a makes from the configuration
					// compound.
					data.writeInt(0);
					data.writeInt(l);
					data.writeInt(m);
					data.writeInt(n);

					if ( this instanceof IAppEngNetworkTile )
						((IAppEngNetworkTile) this).configureTilePacket(data);

					if ( this instanceof IConfigureableTile )
					{
						List conf = ((IConfigureableTile) this).getConfigurations();
						bq c = new bq();
						// Each configuration name becomes an NBT key holding that configuration's
						// value. A name that is not a String throws ClassCastException, which is
						// caught below, and the method then returns null.
						for (Object x : conf)
							c.a((String) x, ((IConfigureableTile) this).getConfiguration((String) x));

						byte[] cs = ca.a(c);
						data.write(cs);
					}
				} catch (IOException e)
				{
				}

				di packet = new di("AX2AppEng.net", bytes.toByteArray());
				packet.r = true;
				return packet;
			} catch ( Exception err )
			{
				// Any exception other than an IOException while writing is logged, and the method
				// falls through to return null.
				FMLLog.severe("[AppEng] Recovered from possible crash in descritibe packet generation.");
				err.printStackTrace();
				// oh well, unable to generate!
			}

		}

		return null;
	}

	public boolean isBlockNormalCube()
	{
		return true;
	}

	/**
	 * Sets Owner from player.an(), the value that b later saves under "owner".
	 */
	public void setOrientationBySide(qx player, int sideHit, float hitX, float hitY, float hitZ)
	{
		Owner = player.an();
	}

	public int getLightOpacity()
	{
		return 255;
	}

	public int getLightValue()
	{
		return 0;
	}

	public boolean isProvidingWeakPower(int side)
	{
		return false;
	}

	public boolean isProvidingStrongPower(int side)
	{
		return false;
	}
	
	/**
	 * Action codes for the action argument of sendAction and actionHandler.
	 */
	public static final int ACTION_SET_PRIORITY = 1;
	public static final int ACTION_SET_LIMIT = 2;
	
	/**
	 * Client only: sends type 9, the three position ints, the action code and the raw bytes of msg
	 * to the server. Any exception drops the packet silently.
	 */
	public void sendAction(int action, ByteArrayOutputStream msg)
	{
		 if ( this instanceof AppEngTile && Platform.isClient() )
		 {
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream data = new DataOutputStream(bytes);
				
				data.writeInt(9); // action packet
				data.writeInt(l);
				data.writeInt(m);
				data.writeInt(n);
				data.writeInt(action);
				
				data.write(msg.toByteArray());
		
				di packet = new di("AX2AppEng.net", bytes.toByteArray());
				packet.r = false;
		
				PacketDispatcher.sendPacketToServer(packet);
			} catch (Exception e)
			{
			}
			 
		 }
	}

	public void actionHandler(iq player, int action, DataInputStream stream)
	{
		
	}
	
	public boolean canConnectRedstone(int direction)
	{
		return false;
	}

	@Override
	public void InvChanged(AppEngInternalInventory inv, String Operation)
	{
		
	}
	
	/**
	 * One-way flag: once markInvalid has been called, isValid stays false for this object.
	 */
	private boolean isValidFlag = true;
	
	public boolean isValid()
	{
		return isValidFlag;
	}
	
	public void markInvalid()
	{
		isValidFlag = false;
	}
	
	/**
	 * @return The packet for the description of this tileenetity, always null on the client side.
	 */
	public ef l()
	{
		return getDescriptionPacket();
	}

}
