/*
 * Runs a storage drive block that holds storage cells, turns each cell into a storage handler for
 * the grid and reports fill levels and per-slot status to the client for drawing. getCellArray
 * builds the handler list and caches it, and every slot change, priority change or loaded
 * inventory clears that cache through resetCache. configureTilePacket runs on the server and packs
 * priority, rotation, blink bits, fill fractions and, for small drives, a per-slot bitmask.
 * handleTilePacket unpacks the same fields in the same order. getBlockTextureFromSide and
 * renderWorldBlock then draw the client side from those values, and g() clears the blink bits
 * after a short countdown.
 */
package appeng.me.tile;

import appeng.api.Util;
import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.common.IAppEngNetworkTile;
import appeng.me.AppEngCellRegistry;
import appeng.me.CellInventoryHandler;
import appeng.me.ICellFeedBack;
import appeng.me.IMEInterfaceHandlerExtended;
import appeng.me.MEInventoryArray;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.Platform;
import appeng.util.inv.AdaptorIInventory;

import buildcraft.api.inventory.ISpecialInventory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.amq;
import unnamed.baz;
import unnamed.bbb;
import unnamed.bq;
import unnamed.iq;
import unnamed.ke;
import unnamed.md;
import unnamed.ur;
import unnamed.ym;

public class TileDrive extends TileMEWInventory implements ISpecialInventory, ICellFeedBack, ICellContainer, IPriorityTile, IAppEngNetworkTile, IGridMachine {

	/**
	 * Starts at 1, and reading saved data raises any lower value back to 1.
	 */
	int priority = 1;
	public boolean isSmall;
	/**
	 * Fill fractions scaled to 0..255, rebuilt by configureTilePacket from the cell array and read
	 * back on the client.
	 */
	short typeSlots;
	short countSlots;
	/**
	 * Bits 0-9 (A) and 10-19 (B) carry two status flags per small-drive slot, from
	 * getCellVarForSlot, and bit 20 (1024*1024) carries power.
	 */
	int driveConfig;
	/**
	 * One bit per slot index, ORed in by updateCellIndex and cleared when the packet is built or
	 * when the client countdown ends.
	 */
	int blink = 0;

	@Override
	public void g() {
		super.g();

		if ( Platform.isServer() )
			return;

		// The post-decrement compares the old value, so after handleTilePacket sets 4 the blink
		// clears on the sixth client call.
		if ( bdelay-- < 0 && blink > 0 ) {
			blink = 0;
			bdelay = 0;
			this.markForUpdate();
		}
	};

	public TileDrive() {
		super( 54 );
	}

	@Override
	public void placedBy(md entityLiving)
	{
		// The & 3 keeps rotation within 0..3, the four cases the texture and light code handle.
		rotation = ke.c( ((entityLiving.z * 4F) / 360F) + 2.5D ) & 3;

		// With large drives turned off in config, the drive is marked small and cut to 10 slots,
		// which matches the 10 light positions drawn.
		if ( !AppEngConfiguration.largeDrives ) {
			isSmall = true;
			this.setInventorySize( 10 );
		}
	}

	@Override
	public int getBlockTextureFromSide(int side) // Draw the drive casing, based on density information.
	{
		if ( side == 0 )
		{
			return 0;
		}
		else if ( side == 1 )
		{
			return 6;
		}

		// For sides 2-5, (side - 2) % 4 gives 0..3, and the rotation picks which of these shows
		// the front panel.
		int frontPanel = 7;

		if ( isSmall && AppEngConfiguration.gfxDrivesHighDef )
		{
			frontPanel = 66;
		}

		if ( rotation == 0 && ((side - 2) % 4) == 1 )
		{
			return frontPanel;
		}

		if ( rotation == 1 && ((side - 2) % 4) == 2 )
		{
			return frontPanel;
		}

		if ( rotation == 2 && ((side - 2) % 4) == 0 )
		{
			return frontPanel;
		}

		if ( rotation == 3 && ((side - 2) % 4) == 3 )
		{
			return frontPanel;
		}

		// Example: countSlots 128 gives 640/255, truncated to 2, and typeSlots 255 gives 5, so the
		// density face index is 24 + 2 + 5*16 = 106.
		int xoffset = (int) ((5.0f * countSlots) / 255);
		int yoffset = (int) ((5.0f * typeSlots) / 255);

		if ( xoffset > 5 )
		{
			xoffset = 5;
		}

		if ( xoffset < 0 )
		{
			xoffset = 0;
		}

		if ( yoffset > 5 )
		{
			yoffset = 5;
		}

		if ( yoffset < 0 )
		{
			yoffset = 0;
		}

		// The density face is the other face of the front's pair: for rotation 2 the front is side
		// 2 and the density is side 3. Every other side gets 5.
		if ( rotation == 2 )
		{
			return ((side - 2) % 4) == 1 ? (24 + xoffset + yoffset * 16) : 5;
		}

		if ( rotation == 3 ) {
			return ((side - 2) % 4) == 2 ? (24 + xoffset + yoffset * 16) : 5;
		}

		if ( rotation == 0 )
		{
			return ((side - 2) % 4) == 0 ? (24 + xoffset + yoffset * 16) : 5;
		}

		if ( rotation == 1 )
		{
			return ((side - 2) % 4) == 3 ? (24 + xoffset + yoffset * 16) : 5;
		}

		return 5;
	}

	public String b()
	{
		return "ME Drive";
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer) // Draw the storage cell status lights.
	{
		renderer.a( 0.0, 0.0, 0.0, 1.0, 1.0, 1.0 );
		// The per-slot lights are drawn only for small drives with high-def graphics and when
		// renderer.d is -1. Otherwise the block is drawn by renderer.q alone.
		if ( isSmall && AppEngConfiguration.gfxDrivesHighDef && renderer.d == -1 ) {
			renderer.q( block, x, y, z );

			float offsetPerPixel = (1.0f / 16.0f);
			float initialOffsetX = 1 * offsetPerPixel;
			float initialOffsetY = 4 * offsetPerPixel;
			float mulOffsetX = 7 * offsetPerPixel;
			float mulOffsetY = 3 * offsetPerPixel;
			float texture_offset = 4 / 256F;

			hasPower = (driveConfig & (1024 * 1024)) > 0;

			// Five rows of two columns give 10 lights, one for each small-drive slot.
			for (int yy = 0; yy < 5; ++yy)
				for (int xx = 0; xx < 2; ++xx)
				{
					// The bit for slot xx + yy*2. Example: xx=1, yy=1 gives slot 3, cellSlot 8 and
					// cellSlotB 8192.
					int cellSlot = (int) Math.pow( 2.0, xx + yy * 2 );
					int cellSlotB = cellSlot * 1024;

					boolean noCell = (driveConfig & (cellSlotB | cellSlot)) == 0;
					int bn = ((blink & cellSlot) > 0) ? 9 : 15;
					int slotColor = 67;

					// Both bits set picks 70 and B alone picks 73, while A alone keeps 67. No bits
					// picks 76 and no power picks 64.
					if ( (driveConfig & (cellSlotB | cellSlot)) == (cellSlotB | cellSlot) )
						slotColor = 70;
					else if ( (driveConfig & (cellSlotB | cellSlot)) == cellSlotB )
						slotColor = 73;

					float p1[] = new float[5];
					float p2[] = new float[5];
					float p3[] = new float[5];
					float p4[] = new float[5];

					// Indices 0-2 of each corner are offsets inside the block and 3-4 are values
					// scaled by 1/256. Example: xx=1, yy=2 gives p1[0]=0.5 and p1[1]=0.375.
					p1[0] = initialOffsetX + xx * mulOffsetX;
					p1[1] = 1.0f - initialOffsetY - yy * mulOffsetY;
					// Rotations 1 and 2 put the lights near the 0 side of the depth axis, and the
					// others near the 1 side.
					p1[2] = rotation == 2 || rotation == 1 ? 0.01f : 0.99f;

					p1[3] = (55.0f) / 256.0f;
					p1[4] = ((noCell ? 76.0f : (hasPower ? slotColor : 64.0f)) / 256.0f) + texture_offset;

					p2[0] = p1[0] + (offsetPerPixel * 7);
					p2[1] = p1[1];
					p2[2] = p1[2];

					p2[3] = p1[3] - (7.0f / 256.0f);
					p2[4] = p1[4];

					p3[0] = p1[0] + (offsetPerPixel * 7);
					p3[1] = p1[1] + (offsetPerPixel * 4);
					p3[2] = p1[2];

					p3[3] = p1[3] - (7.0f / 256.0f);
					p3[4] = p1[4] - (4.0f / 256.0f);

					p4[0] = p1[0];
					p4[1] = p1[1] + (offsetPerPixel * 4);
					p4[2] = p1[2];

					p4[3] = p1[3];
					p4[4] = p1[4] - (4.0f / 256.0f);

					baz tess = baz.a;
					tess.a( 1.0f, 1.0f, 1.0f );

					// Each rotation swaps or mirrors the in-block axes so the same corner data
					// lands on the matching face.
					if ( rotation == 0 ) {
						tess.c( block.e( k, x, y, z + 1 ) );

						tess.a( x + p1[0], y + p1[1], z + p1[2], p1[3], p1[4] );
						tess.a( x + p2[0], y + p2[1], z + p2[2], p2[3], p2[4] );
						tess.a( x + p3[0], y + p3[1], z + p3[2], p3[3], p3[4] );
						tess.a( x + p4[0], y + p4[1], z + p4[2], p4[3], p4[4] );

						// The second quad is pushed from 0.99/0.01 out to 0.995/0.005 so it sits
						// in front of the first. It uses the u value shifted by 7/256 and bn from
						// the blink bit.
						if ( !noCell && hasPower ) {
							tess.c( (bn << 20) | (bn << 4) );
							p1[2] = p1[2] > 0.5 ? 0.995f : 0.005f;
							p2[2] = p2[2] > 0.5 ? 0.995f : 0.005f;
							p3[2] = p3[2] > 0.5 ? 0.995f : 0.005f;
							p4[2] = p4[2] > 0.5 ? 0.995f : 0.005f;
							tess.a( x + p1[0], y + p1[1], z + p1[2], p1[3] + (7.0f / 256.0f), p1[4] );
							tess.a( x + p2[0], y + p2[1], z + p2[2], p2[3] + (7.0f / 256.0f), p2[4] );
							tess.a( x + p3[0], y + p3[1], z + p3[2], p3[3] + (7.0f / 256.0f), p3[4] );
							tess.a( x + p4[0], y + p4[1], z + p4[2], p4[3] + (7.0f / 256.0f), p4[4] );
						}
					} else if ( rotation == 1 ) {
						tess.c( block.e( k, x - 1, y, z ) );

						tess.a( x + p1[2], y + p1[1], z + p1[0], p1[3], p1[4] );
						tess.a( x + p2[2], y + p2[1], z + p2[0], p2[3], p2[4] );
						tess.a( x + p3[2], y + p3[1], z + p3[0], p3[3], p3[4] );
						tess.a( x + p4[2], y + p4[1], z + p4[0], p4[3], p4[4] );

						if ( !noCell && hasPower ) {
							tess.c( (bn << 20) | (bn << 4) );
							p1[2] = p1[2] > 0.5 ? 0.995f : 0.005f;
							p2[2] = p2[2] > 0.5 ? 0.995f : 0.005f;
							p3[2] = p3[2] > 0.5 ? 0.995f : 0.005f;
							p4[2] = p4[2] > 0.5 ? 0.995f : 0.005f;
							tess.a( x + p1[2], y + p1[1], z + p1[0], p1[3] + (7.0f / 256.0f), p1[4] );
							tess.a( x + p2[2], y + p2[1], z + p2[0], p2[3] + (7.0f / 256.0f), p2[4] );
							tess.a( x + p3[2], y + p3[1], z + p3[0], p3[3] + (7.0f / 256.0f), p3[4] );
							tess.a( x + p4[2], y + p4[1], z + p4[0], p4[3] + (7.0f / 256.0f), p4[4] );
						}
					} else if ( rotation == 3 ) {
						tess.c( block.e( k, x + 1, y, z ) );

						tess.a( x + p1[2], y + p1[1], z + 1.0f - p1[0], p1[3], p1[4] );
						tess.a( x + p2[2], y + p2[1], z + 1.0f - p2[0], p2[3], p2[4] );
						tess.a( x + p3[2], y + p3[1], z + 1.0f - p3[0], p3[3], p3[4] );
						tess.a( x + p4[2], y + p4[1], z + 1.0f - p4[0], p4[3], p4[4] );

						if ( !noCell && hasPower ) {
							tess.c( (bn << 20) | (bn << 4) );
							p1[2] = p1[2] > 0.5 ? 0.995f : 0.005f;
							p2[2] = p2[2] > 0.5 ? 0.995f : 0.005f;
							p3[2] = p3[2] > 0.5 ? 0.995f : 0.005f;
							p4[2] = p4[2] > 0.5 ? 0.995f : 0.005f;
							tess.a( x + p1[2], y + p1[1], z + 1.0f - p1[0], p1[3] + (7.0f / 256.0f), p1[4] );
							tess.a( x + p2[2], y + p2[1], z + 1.0f - p2[0], p2[3] + (7.0f / 256.0f), p2[4] );
							tess.a( x + p3[2], y + p3[1], z + 1.0f - p3[0], p3[3] + (7.0f / 256.0f), p3[4] );
							tess.a( x + p4[2], y + p4[1], z + 1.0f - p4[0], p4[3] + (7.0f / 256.0f), p4[4] );
						}
					} else {
						tess.c( block.e( k, x, y, z - 1 ) );

						tess.a( x + 1.0f - p1[0], y + p1[1], z + p1[2], p1[3], p1[4] );
						tess.a( x + 1.0f - p2[0], y + p2[1], z + p2[2], p2[3], p2[4] );
						tess.a( x + 1.0f - p3[0], y + p3[1], z + p3[2], p3[3], p3[4] );
						tess.a( x + 1.0f - p4[0], y + p4[1], z + p4[2], p4[3], p4[4] );

						if ( !noCell && hasPower ) {
							tess.c( (bn << 20) | (bn << 4) );
							p1[2] = p1[2] > 0.5 ? 0.995f : 0.005f;
							p2[2] = p2[2] > 0.5 ? 0.995f : 0.005f;
							p3[2] = p3[2] > 0.5 ? 0.995f : 0.005f;
							p4[2] = p4[2] > 0.5 ? 0.995f : 0.005f;
							tess.a( x + 1.0f - p1[0], y + p1[1], z + p1[2], p1[3] + (7.0f / 256.0f), p1[4] );
							tess.a( x + 1.0f - p2[0], y + p2[1], z + p2[2], p2[3] + (7.0f / 256.0f), p2[4] );
							tess.a( x + 1.0f - p3[0], y + p3[1], z + p3[2], p3[3] + (7.0f / 256.0f), p3[4] );
							tess.a( x + 1.0f - p4[0], y + p4[1], z + p4[2], p4[3] + (7.0f / 256.0f), p4[4] );
						}
					}
				}
		} else
			renderer.q( block, x, y, z );
		return true;
	};

	List cachedCellArray = null;

	@Override
	public List getCellArray() {
		// drop the cache when a slot's content no longer matches its handler
		for (int x = 0; x < this.k_(); x++)
			if ( (cells[x] == null && this.a( x ) != null) || (cells[x] instanceof CellInventoryHandler && ((CellInventoryHandler) cells[x]).getItem() != this.a( x )) )
				cachedCellArray = null;

		if ( cachedCellArray != null )
			return cachedCellArray;

		IMEInventoryHandler inv;
		List invs = new ArrayList();

		for (int x = 0; x < this.k_(); x++) {
			ur stack = this.a( x );

			if ( x < 56 )
				cells[x] = null;

			if ( stack != null && AppEngCellRegistry.isCell( stack ) ) {
				inv = AppEngCellRegistry.getCellHandler( stack );

				// Each handler gets 2^x as its index, and updateCellIndex later ORs that same bit
				// into blink.
				if ( inv instanceof IMEInterfaceHandlerExtended )
					((IMEInterfaceHandlerExtended) inv).setCellIndex( (int) Math.pow( 2.0, x ) );

				inv.setUpdateTarget( this );
				// Priority is pushed into handlers only here, which is why setPriority must clear
				// the cache.
				inv.setPriority( priority );

				// Only slots below 54 are kept in cells, the array's length, and getCellVarForSlot
				// reads from cells.
				if ( x < 54 )
					cells[x] = inv;

				invs.add( inv );
			}
		}

		return cachedCellArray = invs;
	};

	@Override
	public ur a(int slot, int amount) {
		// Both slot changes clear the cached handlers and reset the grid's waiting queue before
		// delegating.
		resetCache();
		return super.a( slot, amount );
	}

	@Override
	public void a(int slot, ur stack) {
		resetCache();
		super.a( slot, stack );
	}

	@Override
	public void d() {
		this.markForUpdate();
		super.d();
	}

	@Override
	public void handleTilePacket(DataInputStream stream) {
		try {
			isSmall = stream.readBoolean();
			priority = stream.readInt();
			rotation = stream.readInt();
			typeSlots = stream.readShort();
			countSlots = stream.readShort();

			// Rotation carries the blink bits above bit 3. Example: rotation 2 and blink 5 are
			// sent as 42, and reading gives blink 5 and rotation 2.
			blink |= (rotation >> 3);

			rotation &= 0x7; // remove the high bits

			// This matches the writer, which sends driveConfig only when isSmall.
			if ( isSmall ) {
				driveConfig = stream.readInt();
				this.setInventorySize( 10 );
				// Starts the countdown in g() that clears blink on the client.
				bdelay = 4;
			}

		} catch (IOException e) {
		}
	};

	@Override
	public void configureTilePacket(DataOutputStream data) {
		try {
			typeSlots = 0;
			countSlots = 0;

			// Reading the cell array here also rebuilds it if it is stale.
			IMEInventoryHandler ca = MEInventoryArray.getMEInventoryArray( this.getCellArray() );
			if ( ca != null ) {
				float tPer = (float) ca.storedItemTypes() / ca.getTotalItemTypes();
				float cPer = (float) ca.usedBytes() / ca.totalBytes();

				typeSlots = (short) (tPer * 255);
				countSlots = (short) (cPer * 255);
			} else {
				typeSlots = 0;
				countSlots = 0;
			}

			data.writeBoolean( isSmall );
			data.writeInt( priority );

			if ( isSmall )
				data.writeInt( rotation | blink << 3 );
			else
				data.writeInt( rotation );

			// Blink is cleared once it has been packed, so each bit is sent once per packet.
			blink = 0;

			data.writeShort( typeSlots );
			data.writeShort( countSlots );

			if ( isSmall ) {
				driveConfig = 0;
				driveConfig |= getCellVarForSlot( 0, 1, 1024 );
				driveConfig |= getCellVarForSlot( 1, 1 << 1, 1024 << 1 );
				driveConfig |= getCellVarForSlot( 2, 1 << 2, 1024 << 2 );
				driveConfig |= getCellVarForSlot( 3, 1 << 3, 1024 << 3 );
				driveConfig |= getCellVarForSlot( 4, 1 << 4, 1024 << 4 );
				driveConfig |= getCellVarForSlot( 5, 1 << 5, 1024 << 5 );
				driveConfig |= getCellVarForSlot( 6, 1 << 6, 1024 << 6 );
				driveConfig |= getCellVarForSlot( 7, 1 << 7, 1024 << 7 );
				driveConfig |= getCellVarForSlot( 8, 1 << 8, 1024 << 8 );
				driveConfig |= getCellVarForSlot( 9, 1 << 9, 1024 << 9 );
				driveConfig |= hasPower ? (1024 * 1024) : 0;

				data.writeInt( driveConfig );
			}
		} catch (IOException e) {
		}

	}

	/**
	 * Gives A|B when the handler is not preformatted and can hold a new item, B when items remain,
	 * and A otherwise. Slots 10 and up, and empty slots, give 0.
	 */
	public int getCellVarForSlot(int slot, int A, int B) {
		if ( slot < 10 ) {
			IMEInventoryHandler h = cells[slot];
			if ( h != null ) {
				if ( !h.isPreformatted() && h.canHoldNewItem() )
					return A | B;
				else if ( h.remainingItemCount() > 0 )
					return B;
				else
					return A;
			}
		}
		return 0;
	}

	@Override
	public void b(bq nbtTagCompound) { // Save the inventory's data.
		super.b( nbtTagCompound );
		nbtTagCompound.a( "priority", priority );
		nbtTagCompound.a( "vx", isSmall );
	}

	@Override
	public void a(bq nbtTagCompound) { // Read the inventory's data.
		super.a( nbtTagCompound );
		priority = nbtTagCompound.e( "priority" );
		isSmall = nbtTagCompound.n( "vx" );
		// The inventory is cut back to 10 slots on load, since the saved size flag is the only
		// record of a small drive.
		if ( isSmall )
			this.setInventorySize( 10 );

		if ( priority < 1 )
			priority = 1;
	}

	/**
	 * Must run after any change to slots or priority, or getCellArray may return handlers built
	 * from old stacks or priority.
	 */
	void resetCache()
	{
		cachedCellArray = null;
		
		if ( this.getGrid() != null )
		{
			this.getGrid().resetWaitingQueue();
		}
	}

	int bdelay = 0;
	IMEInventoryHandler cells[] = new IMEInventoryHandler[54];

	@Override
	public void actionHandler(iq player, int action, DataInputStream stream) {
		try {
			if ( action == 1 ) {
				// Action 1 is the only one handled. A failed read leaves the priority unchanged.
				this.setPriority( stream.readInt() );
				markForUpdate();
			}
		} catch (IOException e) {
		}
	}

	@Override
	public float getPowerDrainPerTick() {
		// Base drain of 2 plus cell usage. This call may rebuild the cell array.
		return 2.0f + this.getStoragePowerUsage( this.getCellArray() );
	}

	@Override
	public int getPriority() {
		return priority;
	}

	@Override
	public void setPriority(int p) {
		priority = p;
		resetCache();
	}

	@Override
	public void updateCellIndex(int idx) {
		blink |= idx;
	}

	@Override
	public int addItem(ur stack, boolean doAdd, ForgeDirection from) {
		// Only cells are accepted, and the side is ignored. The result is the number of items
		// taken: a stack of 3 with 1 left over gives 2, and no leftover gives the full size.
		if ( Util.isCell( stack ) ) {
			AdaptorIInventory ia = new AdaptorIInventory( this );

			ur notused = null;
			int originalStackSize = stack.a;

			if ( doAdd )
				notused = ia.addItems( stack );
			else
				notused = ia.simulateAdd( stack );

			if ( notused == null )
				return originalStackSize;

			return originalStackSize - notused.a;
		}

		return 0;
	}

	@Override
	public ur[] extractItem(boolean doRemove, ForgeDirection from, int maxItemCount) {
		ur[] output = new ur[1];

		AdaptorIInventory ia = new AdaptorIInventory( this );

		// The null argument is passed as the filter to both removeItems and simulateRemove. When
		// nothing comes out, an empty array is returned instead of one holding null.
		output[0] = doRemove ? ia.removeItems( maxItemCount, null ) : ia.simulateRemove( maxItemCount, null );

		if ( output[0] == null )
			return new ur[0];

		return output;
	}
}
