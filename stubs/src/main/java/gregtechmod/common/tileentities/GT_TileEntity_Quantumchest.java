// Stands in for GregTech's quantum chest tile: keeps one item type in a large count. As an
// inventory it shows an input slot (0), whose items go into the store, and an output slot (1)
// that holds up to a stack taken from the store.
package gregtechmod.common.tileentities;

import gregtechmod.api.IDigitalChest;

import unnamed.any;
import unnamed.la;
import unnamed.qx;
import unnamed.ur;

public class GT_TileEntity_Quantumchest extends any implements la, IDigitalChest {
	public ur type;
	public int count;

	@Override
	public int[] getStoredItemData() {
		return type == null ? new int[] { 0, 0, 0 } : new int[] { type.c, count, type.j() };
	}

	@Override
	public void setItemCount(int count) {
		this.count = count;
		if (count <= 0) {
			this.count = 0;
			type = null;
		}
	}

	@Override
	public int getMaxItemCount() {
		return 2000000000;
	}

	@Override
	public int k_() {
		return 2;
	}

	@Override
	public ur a(int slot) {
		if (slot != 1 || type == null)
			return null;
		ur out = type.l();
		out.a = Math.min(count, out.d());
		return out;
	}

	@Override
	public ur a(int slot, int amount) {
		ur out = a(slot);
		if (out == null)
			return null;
		out.a = Math.min(out.a, amount);
		setItemCount(count - out.a);
		return out;
	}

	@Override
	public ur a_(int slot) {
		return null;
	}

	@Override
	public void a(int slot, ur stack) {
		if (slot == 1) {
			// the output slot is set to what is left of the shown stack
			ur shown = a(1);
			setItemCount(count - (shown == null ? 0 : shown.a) + (stack == null ? 0 : stack.a));
			return;
		}
		if (stack == null)
			return;
		if (type == null) {
			type = stack.l();
			type.a = 1;
		}
		count += stack.a;
	}

	@Override
	public String b() {
		return "Quantum Chest";
	}

	@Override
	public int c() {
		return 64;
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
}
