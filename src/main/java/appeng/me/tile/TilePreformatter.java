/*
 * Holds a single cell slot and 64 type slots. Whenever the cell inventory's d() runs, a cell whose
 * registered handler reports itself preformatted with a non-null list gets its list copied into
 * the type slots in order. Any slots past the list's end are cleared, and entries beyond 64 are
 * not copied. Dropping the block yields only the cell, and saving writes only the cell, under the
 * key cell.
 */
package appeng.me.tile;

import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngInternalInventory;
import appeng.common.AppEngTile;
import appeng.me.AppEngCellRegistry;

import java.util.List;

import unnamed.bq;
import unnamed.ur;
import unnamed.yc;

public class TilePreformatter extends AppEngTile {

	public class TileAlertingInventory extends AppEngInternalInventory {

		public TileAlertingInventory(AppEngTile owner, int size) {
			super(owner, size);
		}

		@Override
		public void d() {
			// Worked: a preformatted list of 3 fills type slots 0 to 2 and clears 3 to 63; a cell
			// with no handler, or one that is not preformatted, leaves the types as they were.
			super.d();
			IMEInventoryHandler mei;

			List preformatted;
			if (a(0) != null
					&& (mei = AppEngCellRegistry.getCellHandler(a(0))) != null && mei.isPreformatted()
					&& (preformatted = mei.getPreformattedItems()) != null) {
				AppEngInternalInventory types = ((TilePreformatter) te).types;

				for (int x = 0; x < types.k_(); x++)
					if (x < preformatted.size())
						types.a(x, (ur) preformatted.get(x));
					else
						types.a(x, null);
			}
		}
	}

	public TileAlertingInventory cellinv = new TileAlertingInventory(this, 1);
	public AppEngInternalInventory types = new AppEngInternalInventory(this, 64);

	@Override
	public boolean getDrops(yc world, int x, int y, int z, List drops) {

		if (cellinv.a(0) != null)
			drops.add(cellinv.a(0));

		return true;
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		if (side == 0)
			return 0;
		if (side == 1)
			return (12 + 10);
		return 5;
	}

	@Override
	public void a(bq tagCompound) {
		super.a(tagCompound);
		ur cell = ur.a(tagCompound.l("cell"));
		cellinv.a(0, cell);
	}

	@Override
	public void b(bq tagCompound) {
		super.b(tagCompound);
		// An empty compound is written when the slot is empty, so the cell key is always present
		// for a to read.
		bq tag = new bq();
		if (cellinv.a(0) != null)
			cellinv.a(0).b(tag);
		tagCompound.a("cell", tag);
	}
}
