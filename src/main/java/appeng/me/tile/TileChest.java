/*
 * A storage block that holds one cell and a one-slot buffer, and stores items in that cell. Items
 * put into the buffer or offered through addItem go to the cell's handler, through the grid when
 * there is one and straight to the handler otherwise. getCellArray caches a single handler, and
 * resetCache clears that cache when cellinv or the priority changes. On the server, each tick
 * charges power when off-grid, sends an update when the power state flips, and flushes the buffer.
 * configureTilePacket packs status bits that handleTilePacket reads on the client, where
 * renderWorldBlock and getBlockTextureFromSide draw from them.
 */
package appeng.me.tile;

import appeng.api.me.tiles.ICellContainer;
import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngInternalInventory;
import appeng.common.IAppEngNetworkTile;
import appeng.me.AppEngCellRegistry;
import appeng.me.ICellFeedBack;
import appeng.me.IMEInterfaceHandlerExtended;
import appeng.me.basetiles.TilePoweredBase;
import appeng.util.Platform;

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
import unnamed.la;
import unnamed.md;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;
import unnamed.ym;

public class TileChest extends TilePoweredBase

	implements ICellFeedBack, ICellContainer, IPriorityTile, la,
			ICellProvider, ISpecialInventory, IAppEngNetworkTile, IGridMachine

{

	/**
	 * Holds the cell; any change to it reaches InvChanged, which drops the cached handler list.
	 */
	public AppEngInternalInventory cellinv = new AppEngInternalInventory(this,
			1);
	/**
	 * Staging slot exposed as this block's inventory; ManageInventory and addItem push its
	 * contents into the cell.
	 */
	public AppEngInternalInventory buffer = new AppEngInternalInventory(this, 1);
	/**
	 * Built on the server in configureTilePacket and read on the client in handleTilePacket; on
	 * the client, provideCell takes power from bit 16.
	 */
	public byte cheststatus;
	/**
	 * Always 0 to 3 (see placedBy); selects the front face in getBlockTextureFromSide.
	 */
	public int rotation = 0;
	/**
	 * Passed to the handler built in getCellArray; a loaded value below 1 is raised to 1.
	 */
	int priority = 1;
	/**
	 * Power state seen on the previous server tick, so an update is sent only on a change.
	 */
	boolean wasPowered = false;

	@Override
	public List getCellArray() {
		// Null means not built; resetCache sets it back to null. With no registered cell this
		// returns null and builds nothing, so the next call checks again.
		if (cachedCellArray != null)
			return cachedCellArray;

		ur s = cellinv.a(0);

		if (s != null && AppEngCellRegistry.isCell(s)) {
			IMEInventoryHandler inv = AppEngCellRegistry.getCellHandler(s);
			inv.setUpdateTarget(this);
			inv.setPriority(priority);
			if (inv instanceof IMEInterfaceHandlerExtended)
				((IMEInterfaceHandlerExtended) inv).setCellIndex(2);

			cachedCellArray = new ArrayList();
			cachedCellArray.add(inv);
			return cachedCellArray;
		}
		return null;
	}

	@Override
	public void InvChanged(AppEngInternalInventory inv, String Operation) {
		if (inv == cellinv)
			resetCache();
	}

	@Override
	public boolean isPowered() {
		// With power disabled in config the chest always counts as powered; otherwise grid power
		// or any stored charge above zero will do.
		if (!AppEngConfiguration.requirePower)
			return true;

		if (super.isPowered())
			return true;
		return super.storedPower > 0;
	}

	@Override
	public void actionHandler(iq player, int action,
			DataInputStream stream) {

		try {
			// Only action 1, a new priority, is handled; a failed read is dropped silently.
			if (action == 1) {
				setPriority(stream.readInt());
				markForUpdate();
			}

		} catch (IOException e) {
		}
	}

	public TileChest() {
		// getMaxStoredPower reports this as the int 3000.
		super.maxStoredPower = 3000.0f;
	}

	@Override
	public boolean getDrops(yc w, int x, int y, int z, List drops) {
		// Each stack from both inventories is added to drops and its slot is emptied, so the block
		// keeps nothing after dropping.
		la inv = buffer;
		for (int slot = 0; slot < inv.k_(); slot++) {
			ur is = inv.a(slot);
			if (is != null) {
				drops.add(is);
				inv.a(slot, null);
			}
		}
		inv = cellinv;
		for (int slot = 0; slot < inv.k_(); slot++) {
			ur is = inv.a(slot);
			if (is != null) {
				drops.add(is);
				inv.a(slot, null);
			}
		}

		return true;
	}

	@Override
	public int getLightOpacity() {
		return 1;
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z,
			amq block, int modelId, bbb renderer) {
		// Draws the block inset by 0.02 on the sides and 0.02 below the top.
		renderer.a(0.02, 0.0, 0.02, 0.98, 0.98, 0.98);

		if (AppEngConfiguration.gfxDrivesHighDef) {
			renderer.q(block, x, y, z);

			// The status light is drawn only when a cell is present (bit 1).
			if ((cheststatus & 1) == 1) {
				int bn = blink > 0 ? 9 : 15;
				float u = 0.2734375f;
				float v = 0.31640625f;

				// When powered, bit 4 picks the first offset, then bit 8 the second, else the
				// third; when unpowered the starting u and v stay.
				if ((cheststatus & 16) > 0) {
					if ((cheststatus & 4) == 4) {
						u = 0.25390625f;
						v = 0.34765625f;
					} else if ((cheststatus & 8) == 8) {
						u = 0.25390625f;
						v = 0.33203125f;
					} else {
						u = 0.25390625f;
						v = 0.31640625f;
					}
				}

				// The quad runs 4 pixels in x (4/16 to 8/16) and 3 pixels in z (4/16 to 7/16) at
				// height 0.981, just above the top face; its texture covers 4 by 3 texels of a
				// 256-wide sheet.
				float offsetPerPixel = 1.0f / 16.0f;
				float[] p1 = new float[5];
				float[] p2 = new float[5];
				float[] p3 = new float[5];
				float[] p4 = new float[5];

				p1[0] = 4 * offsetPerPixel;
				p1[1] = 0.981f;
				p1[2] = 4 * offsetPerPixel;
				p1[3] = u;
				p1[4] = v;

				p2[0] = p1[0] + offsetPerPixel * 4.0f;
				p2[1] = p1[1];
				p2[2] = p1[2];
				p2[3] = p1[3] + 4.0f / 256.0f;
				p2[4] = p1[4];

				p3[0] = p1[0] + offsetPerPixel * 4.0f;
				p3[1] = p1[1];
				p3[2] = p1[2] + offsetPerPixel * 3.0f;
				p3[3] = p1[3] + 4.0f / 256.0f;
				p3[4] = p1[4] + 3.0f / 256.0f;

				p4[0] = p1[0];
				p4[1] = p1[1];
				p4[2] = p1[2] + offsetPerPixel * 3.0f;
				p4[3] = p1[3];
				p4[4] = p1[4] + 3.0f / 256.0f;

				baz tess = baz.a;

				// Powered uses the fixed brightness; unpowered takes the block's world brightness
				// one block above.
				if ((cheststatus & 16) > 0)
					tess.c(bn << 20 | bn << 4);
				else
					tess.c(block.e(
							super.k, x, y + 1, z));

				tess.a(x + p4[0], y + p4[1], z + p4[2], p4[3],
						p4[4]);
				tess.a(x + p3[0], y + p3[1], z + p3[2], p3[3],
						p3[4]);
				tess.a(x + p2[0], y + p2[1], z + p2[2], p2[3],
						p2[4]);
				tess.a(x + p1[0], y + p1[1], z + p1[2], p1[3],
						p1[4]);

			}
		} else
			renderer.q(block, x, y, z);

		return true;
	}

	@Override
	public boolean isBlockNormalCube() {
		return false;
	}

	@Override
	public int k_() {
		return 1;
	}

	@Override
	public float getPowerDrainPerTick() {
		// Drains 3 per tick with a cell and 1 without.
		return cellinv.a(0) != null ? 3.0f : 1.0f;
	}

	@Override
	public void g() {
		super.g();

		// Server work runs only while a cell is present. On the client, bdelay counts down from
		// the 4 that handleTilePacket sets, so blink clears on the sixth tick after a packet (old
		// values 4, 3, 2, 1, 0, -1).
		if (!Platform.isClient()) {
			if (cellinv.a(0) != null) {
				IGridInterface gi = getGrid();
				IMEInventory mei = provideCell();

				// Off-grid with a usable cell, the chest pays 1 plus the cell's storage usage each
				// tick from its own store.
				if (mei != null && gi == null) {
					useMEEnergy(
							1.0f + getStoragePowerUsage(getCellArray()),
							"chestPower");
				}

				if ((isPowered() && !wasPowered)
						|| (!isPowered() && wasPowered)) {
					wasPowered = isPowered();
					markForUpdate();
				}

				ManageInventory();
			}
		} else if (bdelay-- < 0 && blink > 0) {
			// the client's light blinks until the delay a packet set has run out
			blink = 0;
			markForUpdate();
		}
	}

	public void ManageInventory() {
		// Guards against re-entry: d() calls this method, and useMEEnergy calls d() when a draw
		// fails.
		if (nonRecursive)
			return;
		nonRecursive = true;

		if (cellinv.a(0) != null) {
			IGridInterface gi = getGrid();
			IMEInventory mei = provideCell();
			if (mei != null) {

				ur input = buffer.a(0);

				if (input != null) {
					if (gi != null) {
						ur output = null;
						// The buffer is replaced by whatever the grid returns; the grid is
						// notified when everything was taken or when field a changed.
						buffer.a(0,
								output = gi.signalInput(mei, input));

						if (output == null)
							gi.onInventoryChange();
						else if (input.a != output.a)
							gi.onInventoryChange();
					} else
						buffer.a(0, mei.addItems(input));

					markForUpdate();
				}

			}
		} else if (buffer.a(0) != null) {
			List out = new ArrayList();
			out.add(buffer.a(0));

			buffer.a(0, null);
			Platform.spawnDrops(super.k, super.l, super.m,
					super.n, out);
		}

		nonRecursive = false;
	}

	@Override
	public ur a(int slot) {
		return buffer.a(slot);
	}

	@Override
	public IMEInventoryHandler provideCell() {

		// The client has no power state, so it uses bit 16 from the last packet. Unpowered returns
		// null, and so does a stack with no registered handler.
		boolean isPower = Platform.isClient() ? ((cheststatus & 16) == 16)
				: isPowered();
		if (isPower) {
			IMEInventoryHandler ih = AppEngCellRegistry
					.getCellHandler(cellinv.a(0));
			if (ih != null)
				ih.setUpdateTarget(this);
			return ih;
		}

		return null;
	}

	void resetCache() {
		cachedCellArray = null;
		// When on a grid, also resets the grid's waiting queue.
		if (getGrid() != null)
			getGrid().resetWaitingQueue();
	}

	@Override
	public ur a(int slot, int amount) {
		return buffer.a(slot, amount);
	}

	@Override
	public ur a_(int slot) {
		return null;
	}

	@Override
	public void a(int slot, ur stack) {
		buffer.a(slot, stack);
	}

	public String b() {
		return "ME Chest";
	}

	@Override
	public int c() {
		return 64;
	}

	@Override
	public void d() {
		// Clears the cache and marks an update before super.d(), then flushes the buffer.
		cachedCellArray = null;
		markForUpdate();
		super.d();
		ManageInventory();
	}

	@Override
	public boolean a_(qx player) {
		return true;
	}

	public void l_() {
	}

	public void f() {
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		// Side 0 uses texture 0. Side 1 uses 68 in high-def mode, else 4 with a cell and 3
		// without.
		if (side == 0)
			return 0;
		if (side == 1) {
			if (AppEngConfiguration.gfxDrivesHighDef)
				return 68;
			else
				return (cheststatus & 1) == 1 ? 4 : 3;
		}
		// Sides 2 to 5: rotation picks the one side given texture 1; rotation 0 gives side 3, 1
		// gives side 4, 2 gives side 2, and 3 gives side 5; all other sides get 2.
		if (rotation == 0)
			return (side - 2) % 4 == 1 ? 1 : 2;
		if (rotation == 1)
			return (side - 2) % 4 == 2 ? 1 : 2;
		if (rotation == 2)
			return (side - 2) % 4 == 0 ? 1 : 2;
		if (rotation == 3)
			return (side - 2) % 4 == 3 ? 1 : 2;
		return 2;
	}

	@Override
	public void placedBy(md entityliving) {
		// The & 3 mask keeps rotation within 0 to 3 even for negative results; for example, a
		// result of 7 becomes 3.
		rotation = ke.c(entityliving.z * 4F / 360F + 2.5D)
				& 3;
	}

	@Override
	public void a(bq tagCompound) {
		super.a(tagCompound);

		bq tag = tagCompound.l("cell");
		ur cell = ur.a(tag);
		cellinv.a(0, cell);

		bq blockBuffer = tagCompound.l("buffer");
		buffer.readFromNBT(blockBuffer);

		rotation = tagCompound.c("rotation");
		priority = tagCompound.e("priority");

		if (priority < 1)
			priority = 1;
		super.storedPower = tagCompound.e("storedPower");

		if (AppEng.PowerMJProxy != null)
			AppEng.PowerMJProxy.loadPowerProvider(this, tagCompound);
	}

	@Override
	public void b(bq tagCompound) {
		super.b(tagCompound);

		bq tag = new bq();
		if (cellinv.a(0) != null)
			cellinv.a(0).b(tag);
		tagCompound.a("cell", tag);

		bq blockBuffer = new bq();
		buffer.writeToNBT(blockBuffer);
		tagCompound.a("buffer", blockBuffer);

		tagCompound.a("rotation", (byte) rotation);
		tagCompound.a("priority", priority);
		tagCompound.a("storedPower", (int) super.storedPower);

		if (AppEng.PowerMJProxy != null)
			AppEng.PowerMJProxy.savePowerProvider(this, tagCompound);
	}

	@Override
	public void handleTilePacket(DataInputStream stream) {

		try {
			priority = stream.readInt();
			rotation = stream.readInt();
			// blink becomes 32 or 0 from bit 32, and bdelay 4 starts the countdown that g() runs
			// on the client.
			cheststatus = stream.readByte();

			blink = cheststatus & 32;

			bdelay = 4;

		} catch (IOException e) {
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data) {
		try {

			data.writeInt(priority);
			data.writeInt(rotation);

			// status bits: 1 cell present, 4 accepts new item types, 8 has free space, 16 powered, 32 blink
			cheststatus = (byte) (cellinv.a(0) != null ? 1 : 0);

			// Only a chest with a cell computes the extra bits; without one the byte stays 0.
			if (cheststatus > 0) {
				IMEInventoryHandler ih = AppEngCellRegistry.getCellHandler(cellinv
						.a(0));

				cheststatus |= !ih.isPreformatted() && ih.canHoldNewItem() ? 4 : 0;
				cheststatus |= ih.remainingItemCount() > 0 ? 8 : 0;
				cheststatus |= isPowered() ? 16 : 0;
				cheststatus |= blink > 0 ? 32 : 0;
				// Cleared once sent, so each updateCellIndex call yields a single blink packet.
				blink = 0;
			}

			data.writeByte(cheststatus);
		} catch (IOException e) {
		}
	}

	@Override
	public int addItem(ur stack, boolean doAdd, ForgeDirection from) {
		// Returns 0 when there is no cell or provideCell gives null because the chest is
		// unpowered.
		if (null == cellinv.a(0))
			return 0;

		ur notused = null;

		IGridInterface gi = getGrid();
		IMEInventory mei = provideCell();
		if (mei != null) {

			// Buffered items are pushed before the offered stack.
			if (buffer.a(0) != null) {
				if (gi != null)
					buffer.a(0, gi.signalInput(mei,
							buffer.a(0)));
				else
					buffer.a(0, mei
							.addItems(buffer.a(0)));
			}

			// A real add goes through the grid if present. A dry run only simulates with
			// calculateItemAddition but still notifies the grid when anything fits. With stack.a
			// of 64 and notused.a of 10, both paths return 54.
			if (doAdd) {
				if (gi != null)
					notused = gi.signalInput(mei, stack);
				else
					notused = mei.addItems(stack);

				return notused == null ? stack.a : stack.a
						- notused.a;
			} else {
				notused = mei.calculateItemAddition(stack);

				if (notused == null) {
					if (gi != null)
						gi.onInventoryChange();

					return stack.a;
				}

				if (stack.a - notused.a > 0) {
					if (gi != null)
						gi.onInventoryChange();
				}

				return stack.a - notused.a;
			}
		}

		return 0;
	}

	@Override
	public ur[] extractItem(boolean doRemove, ForgeDirection from,
			int maxItemCount) {
		// Extraction always yields an empty array.
		return new ur[0];
	}

	@Override
	public boolean useMEEnergy(float use, String for_what) {
		if (AppEngConfiguration.allowLogging && AppEngConfiguration.logPowerUsage)
			AppEng.log(use + " units for " + for_what);

		return useMEEnergy(use);
	}

	public boolean useMEEnergy(float use) {
		// With power disabled, every draw succeeds for free. Otherwise use is scaled first, so 4
		// units at a multiplier of 2 need 8 stored. On a shortfall the store is untouched, d()
		// runs and false is returned.
		if (!AppEngConfiguration.requirePower)
			return true;

		use *= AppEngConfiguration.powerUsageMultiplier;

		if (super.storedPower >= use) {
			super.storedPower -= use;
			return true;
		}

		d();
		return false;
	}

	@Override
	public int usePowerForAddition(int items) {
		// The grid pays first, and the rest comes from the chest at one unit per item. For
		// example, with 10 items, 6 covered by the grid and 2.7 stored, 2 more are drawn, giving 8
		// if the draw succeeds.
		int itemsCanAdd = 0;
		if (getGrid() != null)
			itemsCanAdd += getGrid().usePowerForAddition(items);

		if (itemsCanAdd < items) {
			items -= itemsCanAdd;

			if (super.storedPower > items)
				itemsCanAdd += useMEEnergy(items, "adding items to chest") ? items
						: 0;
			else {
				int useablepower = (int) Math.floor(super.storedPower);
				itemsCanAdd += useMEEnergy(useablepower, "adding items to chest") ? useablepower
						: 0;
			}
		}

		return itemsCanAdd;
	}

	@Override
	protected int getMaxStoredPower() {
		return (int) super.maxStoredPower;
	}

	@Override
	public ur signalInput(IMEInventory ime, ur toAdd) {
		IGridInterface gi = getGrid();
		// Goes through the grid when connected, otherwise straight into ime.
		return gi != null ? gi.signalInput(ime, toAdd) : ime.addItems(toAdd);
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

	/**
	 * Holds at most one handler; null until getCellArray builds it.
	 */
	List cachedCellArray;

	int bdelay = 0;
	int blink = 0;

	@Override
	public void updateCellIndex(int idx) {
		// Sent as bit 32 by the next configureTilePacket.
		blink = 32;
	}

	public boolean nonRecursive = false;

}
