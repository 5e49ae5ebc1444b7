// Stands in for Factorization's barrel tile: one item type (item) and its count, up to 64 stacks.
package factorization.common;

import unnamed.any;
import unnamed.ur;

public class TileEntityBarrel extends any {
	public ur item;
	private int count;

	public int getItemCount() {
		return item == null ? 0 : count;
	}

	public void setItemCount(int count) {
		this.count = count;
		if (count <= 0) {
			this.count = 0;
			item = null;
		}
	}

	public int getMaxSize() {
		return 64 * (item == null ? 64 : item.d());
	}
}
