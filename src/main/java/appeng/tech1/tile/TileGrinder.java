/*
 * Grinder tile holding a seven-slot storage: inputs 0-2, outputs 3-5, and the item being ground in
 * slot 6. It also holds a facing rotation. beginForceApplication moves one recipe's input from
 * slots 0-2 into slot 6. Each later applyForce call adds to Times until the recipe's energy cost
 * is reached. At that point the output goes into storage through an EAST-side adaptor, overflow
 * drops outside the facing side, and slot 6 is cleared. Rotation is saved to NBT and sent in tile
 * packets.
 */
package appeng.tech1.tile;

import appeng.api.IAppEngGrinderRecipe;
import appeng.api.WorldCoord;
import appeng.common.AppEng;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTile;
import appeng.common.IAppEngNetworkTile;
import appeng.me.MEIInventoryWrapper;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;
import appeng.util.inv.SidedInventoryWrapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import unnamed.bq;
import unnamed.ke;
import unnamed.md;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

public class TileGrinder extends AppEngTile implements ISidedInventory, IAppEngNetworkTile {

	int rotation;

	public AppEngInternalInventory storage = new AppEngInternalInventory(this, 7);
	/**
	 * Force collected toward the current recipe's cost. It is reset when a recipe completes or a
	 * new item is loaded.
	 */
	int Times = 0;

	@Override
	public boolean getDrops(yc w, int x, int y, int z, List drops) {
		// Only the in-progress slot 6 item is added here.
		if (storage.a(6) != null) // top item
			drops.add(storage.a(6));
		return false;
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		if (s == 0)
			return 65;
		if (s == 1)
			return 49;

		// Rotation picks which of sides 2-5 gets texture 64: rotation 0 gives side 3, 1 gives side
		// 4, 2 gives side 2, and 3 gives side 5.
		if (rotation == 0)
			return ((s - 2) % 4) == 1 ? 64 : 48;
		if (rotation == 1)
			return ((s - 2) % 4) == 2 ? 64 : 48;
		if (rotation == 2)
			return ((s - 2) % 4) == 0 ? 64 : 48;
		if (rotation == 3)
			return ((s - 2) % 4) == 3 ? 64 : 48;
		return 48;
	}

	@Override
	public void a(bq data) {
		super.a(data);
		rotation = data.e("rotation");
		storage.readFromNBT(data.l("it"));
	}

	@Override
	public void b(bq data) {
		super.b(data);
		data.a("rotation", rotation);
		bq it = new bq();
		if (storage != null)
			storage.writeToNBT(it);
		data.a("it", it);
	}

	@Override
	public void placedBy(md player) {
		// The & 3 keeps the rotation within 0-3 whatever ke.c returns, negative values included.
		int direction = ke.c((double) (player.z * 4.0F / 360.0F) + 2.5D) & 3;
		rotation = direction;
	}

	public void applyForce(int force) {
		if (Platform.isClient())
			return;

		// Times grows on every call, even when slot 6 holds nothing with a recipe.
		Times += force;
		ur processing = storage.a(6);
		IAppEngGrinderRecipe g = AppEng.GrinderRecipes.getRecipeForInput(processing);
		// For example, with a cost of 8 and one force per call, the eighth call completes the
		// recipe.
		if (g != null && Times >= g.getEnergyCost()) {
			Times = 0;
			InventoryAdaptor sia = InventoryAdaptor.getAdaptor(this, ForgeDirection.EAST);
			ur NotAdded = sia.addItems(g.getOutput());
			// A non-null NotAdded is output that did not fit. It spawns one block out in the
			// direction getDirectionFromAERotation gives for the rotation.
			if (NotAdded != null) {
				WorldCoord wc = new WorldCoord(l, m, n);
				ForgeDirection outDir = getDirectionFromAERotation(rotation);
				wc.add(outDir, 1);

				ArrayList out = new ArrayList();
				out.add(NotAdded);
				Platform.spawnDrops(k, wc.x, wc.y, wc.z, out);
			}

			// The input is consumed whether or not all output was stored. markForUpdate then
			// pushes the change.
			storage.a(6, null);
			markForUpdate();
		}
	}

	public void beginForceApplication() {
		// An item is only loaded when slot 6 is empty, so a new crank turn during a grind keeps
		// the accumulated Times.
		if (null == storage.a(6)) {
			Times = 0;
			// The DOWN side maps to slots 0-2 through getStartInventorySide and
			// getSizeInventorySide.
			MEIInventoryWrapper input = new MEIInventoryWrapper(new SidedInventoryWrapper(this, ForgeDirection.DOWN), null);
			for (Object o : input.getAvailableItems(new ArrayList())) {
				ur t = (ur) o;
				IAppEngGrinderRecipe g = AppEng.GrinderRecipes.getRecipeForInput(t);
				// The first available item with a recipe and enough count wins, and exactly the
				// recipe's input amount is extracted.
				if (g != null && t.a >= g.getInput().a) {
					storage.a(6, input.extractItems(g.getInput()));
					markForUpdate();
					return;
				}
			}
		}
	}

	// Simple Inventory //////////

	public int k_() {
		// Returns 6 even though storage has seven slots.
		return 6;
	}

	@Override
	public ur a(int slot) {
		return storage.a(slot);
	}

	@Override
	public ur a(int slot, int amount) {
		return storage.a(slot, amount);
	}

	@Override
	public ur a_(int slot) {
		return null;
	}

	@Override
	public void a(int slot, ur stack) {
		storage.a(slot, stack);
	}

	@Override
	public String b() {
		return "grinder";
	}

	@Override
	public int c() {
		return storage.c();
	}

	@Override
	public boolean a_(qx player) {
		return true;
	}

	@Override
	public void l_() {
	}

	@Override
	public void f() {
	}

	/**
	 * UP and DOWN start at slot 0; the four horizontal sides start at slot 3.
	 */
	@Override
	public int getStartInventorySide(ForgeDirection side) {
		if (side.compareTo(ForgeDirection.UP) == 0)
			return 0;
		if (side.compareTo(ForgeDirection.DOWN) == 0)
			return 0;
		return 3;
	}

	/**
	 * UP exposes no slots. DOWN therefore reaches inputs 0-2, and each horizontal side reaches
	 * outputs 3-5.
	 */
	@Override
	public int getSizeInventorySide(ForgeDirection side) {
		if (side.compareTo(ForgeDirection.UP) == 0)
			return 0;
		return 3;
	}

	@Override
	public void handleTilePacket(DataInputStream data) {
		try {
			// If the read fails, rotation is left unchanged and markForUpdate is skipped.
			rotation = data.readInt();
		} catch (IOException e) {
			return;
		}
		markForUpdate();
	}

	@Override
	public void configureTilePacket(DataOutputStream data) {
		try {
			// Only rotation is sent, matching handleTilePacket's single readInt.
			data.writeInt(rotation);
		} catch (IOException e) {
			return;
		}
	}

}
