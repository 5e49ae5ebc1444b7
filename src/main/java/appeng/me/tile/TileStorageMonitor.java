/*
 * Shows one item from slot 0 of inv and a quantity set through updateQty, on a block with a screen
 * face chosen at placement. Locking freezes the shown item. When locked, upgraded and powered,
 * setItem instead pulls up to 64 of that item from the grid and drops them in front of the screen.
 * Rotation, spin, color, upgrade, power, quantity and the item go to clients in one packet, and
 * rendering draws the screen face in a separate, brighter pass.
 */
package appeng.me.tile;

import appeng.api.Materials;
import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.Grid;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngMultiBlock;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileME;
import appeng.me.crafting.CraftingJobPacket;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.amq;
import unnamed.any;
import unnamed.bbb;
import unnamed.bq;
import unnamed.ke;
import unnamed.md;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;
import unnamed.ym;

public class TileStorageMonitor extends TileME implements
		IAppEngNetworkTile, IGridMachine, IColoredMETile {
	protected int color = 0;
	protected boolean isLocked;
	protected boolean upgraded;
	protected long qty = 0;

	public TileStorageMonitor() {
		this.hasPower = false;
		isLocked = false;
	}

	/**
	 * One-time upgrade: it returns false when already upgraded, and getDrops gives back
	 * Materials.matConversionMatrix.l() for it.
	 */
	public boolean upgrade(){
		if ( upgraded ) 
			return false;
		upgraded = true;
		markForUpdate();
		return true;
	}

	@Override
	public int getLightValue() {
		return hasPower ? 7 : 0;
	}

	@Override
	public void setOrientationBySide(qx player, int side, float hitX, float hitY,
			float hitZ) {
		super.setOrientationBySide(player, side, hitX, hitY, hitZ);

	    ForgeDirection orientation = ForgeDirection.getOrientation(side);

	    WorldCoord pos = new WorldCoord(l, m, n);
	    pos.add(orientation, -1);
	    any te = k.q(pos.x, pos.y, pos.z);
	    if ((te instanceof IColoredMETile))
	    {
	      this.color = ((IColoredMETile)te).getColor();
	      Grid.TriggerGridUpdate(k, l, m, n);
	    }
	}

	@Override
	public void placedBy(md entityliving) {
		// Facing 0 to 3 comes from z, masked to two bits; when A is above 65 or below -65, facing
		// becomes 4 or 5 and the horizontal value is kept in spin.
		int facing = ke.c(entityliving.z * 4.0F / 360.0F + 2.5D) & 0x3;
		if (entityliving.A > 65.0F) {
			spin = facing;
			facing = 4;
		}
		if (entityliving.A < -65.0F) {
			spin = facing;
			facing = 5;
		}
		this.rotation = facing;
	}

	protected int getTerminalFace() {
		// Each color has 16 texture slots, with 125 for upgraded and 126 for plain. Example: color
		// 2 upgraded gives 32 + 125 = 157.
		int frontFace = color * 16 + ((upgraded)?125:126);
		return frontFace;
	}

	public int rotation;
	public int spin;

	private int defTextures(int side) {
		if (side == 0) {
			return 0;
		}
		if (side == 1) {
			return 6;
		}
		return 5;
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		int frontFace = getTerminalFace();
		// Rotation picks which side gets the screen: 0 gives side 3, 1 gives 4, 2 gives 2, 3 gives
		// 5, 4 gives 1 and 5 gives 0. All other sides use defTextures.
		if (this.rotation == 0) {
			return side == 3 ? frontFace : defTextures(side);
		}
		if (this.rotation == 1) {
			return side == 4 ? frontFace : defTextures(side);
		}
		if (this.rotation == 2) {
			return side == 2 ? frontFace : defTextures(side);
		}
		if (this.rotation == 3) {
			return side == 5 ? frontFace : defTextures(side);
		}
		if (this.rotation == 4) {
			return side == 1 ? frontFace : defTextures(side);
		}
		if (this.rotation == 5) {
			return side == 0 ? frontFace : defTextures(side);
		}

		return 5;
	}

	@Override
	public void b(bq data) {
		super.b(data);
		data.a("r", rotation);
		data.a("s", spin);
		data.a("c",color);
		data.a("l",isLocked);
		data.a("u",upgraded);
		inv.writeToNBT(data);
	}

	@Override
	public void a(bq data) {
		super.a(data);
		rotation = data.e("r");
		spin = data.e("s");
		color = data.e("c");
		isLocked = data.n("l");
		upgraded = data.n("u");
		inv.readFromNBT(data);
	}

	/**
	 * Indexed by side: only the screen side for the current rotation is set, using the same
	 * mapping as getBlockTextureFromSide. screenOnly is its exact complement.
	 */
	public boolean[] noScreen() {
		return new boolean[] { rotation == 5, rotation == 4, rotation == 2,
				rotation == 0, rotation == 1, rotation == 3 };
	}

	public boolean[] screenOnly() {
		return new boolean[] { rotation != 5, rotation != 4, rotation != 2,
				rotation != 0, rotation != 1, rotation != 3 };
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z,
			amq block, int modelId, bbb renderer) {
		renderer.a(0d, 0, 0, 1d, 1, 1d);
		if (this.hasPower) {
			AppEngMultiBlock multiBlock = (AppEngMultiBlock) block;
			multiBlock.dontrender = noScreen();
			renderer.q(block, x, y, z);

			// Second pass draws only the screen with the block's amq.t entry set to 13, and both
			// the entry and dontrender are restored so later blocks render normally.
			multiBlock.dontrender = screenOnly();
			int savedLight = amq.t[block.cm];
			amq.t[block.cm] = 13;
			renderer.q(block, x, y, z);
			amq.t[block.cm] = savedLight;
			multiBlock.dontrender = null;
		} else {
			renderer.q(block, x, y, z);
		}
		return true;
	}

	@Override
	public boolean isBlockNormalCube() {
		return true;
	}

	public ur getItem() {
		return inv.a(0);
	}

	public boolean isLocked(){
		return isLocked;
	}
	
	public void toggleLock(){
		isLocked = !isLocked;
		markForUpdate();
	}
	
	public void setItem(ur stack) {
		// While locked, the given stack is ignored. Instead a copy of the shown item with field a
		// set to 64 is extracted, and whatever comes back is dropped one block in front of the
		// screen.
		if ( isLocked ){
			IGridInterface gi = getGrid();
			IMEInventoryHandler inventory;
			if ( gi != null && this.upgraded && this.hasPower && (inventory = gi.getCellArray() ) != null )
			{
				ArrayList drops = new ArrayList(); 
				
				ur request = inv.a(0);
				if ( request != null )
				{
					request = Platform.cloneItemStack(request);
					request.a = 64;
					drops.add(inventory.extractItems(request));
					if ( drops.get(0) != null )
					{
						WorldCoord wc = getLocation();
						wc.add( getDirectionFromAERotation( rotation ), 1);
						Platform.spawnDrops(k, wc.x, wc.y, wc.z, drops);
					}
				}
			}
		} else {
			inv.a(0,stack == null ? null : stack.l());
			if ( getGrid() != null )
				getGrid().onInventoryChange();
			markForUpdate();
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream) {
		try {
			// Rotation sits in the low 4 bits and spin above them. Example: rotation 4 with spin 2
			// is sent as 36; 36 >> 4 gives 2 and 36 & 15 gives 4.
			rotation = stream.readShort();
			spin = rotation >> 4;
			rotation &= 15;
			
			color = stream.readByte();
			upgraded = stream.readBoolean();
			hasPower = (stream.readByte() == 1);
			qty = stream.readLong();
			
			// A boolean flag comes before the item, so an empty slot is sent as the flag alone.
			boolean hasItem = stream.readBoolean();
			if ( hasItem )
			inv.a(0,CraftingJobPacket.readItem( stream ));
			else
				inv.a(0,null);
			
			markForUpdate();
		} catch (IOException e) {

		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data) {
		try {

			data.writeShort( (short) (rotation | spin << 4) );
			data.writeByte(color);
			data.writeBoolean(upgraded);
			data.writeByte(hasPower?1:0);
			data.writeLong(qty);
			
			data.writeBoolean(inv.a(0) != null);
			if ( inv.a(0) != null )
				CraftingJobPacket.writeItem(data, inv.a(0));

		} catch (IOException e) {

		}
	}

	@Override
	public boolean isColored() {
		return true;
	}

	/**
	 * Three slots, but the shown code only reads and writes slot 0.
	 */
	protected AppEngInternalInventory inv = new AppEngInternalInventory(this, 3);

	@Override
	public void setPowerStatus(boolean powered) {
		super.setPowerStatus(powered);
		this.hasPower = powered;
		k.z(l, m, n);
		markForUpdate();

	}

	@Override
	public boolean getDrops(yc world, int x, int y, int z,
			List drops) {
		if (upgraded)
			drops.add(Materials.matConversionMatrix.l());
		return false;
	}

	@Override
	public float getPowerDrainPerTick() {
		return 1;
	}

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

	public long getQty() {
		return qty;
	}
	
	/**
	 * Only a changed total triggers markForUpdate, so repeated identical totals send no packets.
	 */
	public void updateQty(long total){
		if ( qty != total ){
			qty = total;
			markForUpdate();
		}
	}
}
