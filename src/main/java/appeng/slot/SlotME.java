package appeng.slot;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.util.IMEInventoryHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.qx;
import unnamed.ur;

/**
 * Shows one entry of a network item list, shifted by the scroll position. Items never sit in it:
 * clicks go to the server as slot-ME packets.
 */
public class SlotME extends AppEngSlot
{

	ICellProvider provider;
	int index;
	int offset = 0;

	public SlotME(ICellProvider p, int idx, int x, int y) {
		super(null, idx, x, y);
		provider = p;
		index = idx;
	}

	public void setScroll(int scroll, int rowWidth) {
		offset = scroll * rowWidth;
	}

	@Override
	public ur c() {
		IMEInventoryHandler cell = provider.provideCell();
		if ( cell == null )
			return null;

		List list = cell.getAvailableItems(new ArrayList());
		int i = index + offset;
		if ( list != null && i < list.size() )
			return (ur) list.get(i);
		return null;
	}

	@Override
	public ur getDisplayStack() {
		return c();
	}

	@Override
	public void e() {
		isValid = hasCalculatedValidness.NotAvailable;
	}

	@Override
	public boolean a(ur is) {
		return false;
	}

	public boolean a(qx player) {
		return false;
	}

	public void c(ur is) {
	}

	public ur a(int amount) {
		return null;
	}

}
