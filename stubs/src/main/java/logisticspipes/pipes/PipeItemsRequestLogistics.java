// Stands in for Logistics Pipes' request pipe: its pipe network's stock (provided), what it can
// craft, and the items it has sent out on request (delivered). What it sends arrives a tick or
// more later in the first inventory beside its tile (tick, called by the tile); without one, or
// what does not fit, arrives nowhere.
package logisticspipes.pipes;

import buildcraft.api.transport.IPipe;

import java.util.ArrayList;
import java.util.List;

import logisticspipes.api.IRequestAPI;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;
import unnamed.la;
import unnamed.ur;

public class PipeItemsRequestLogistics implements IPipe, IRequestAPI {
	public final List<ur> provided = new ArrayList<ur>();
	public final List<ur> crafted = new ArrayList<ur>();
	public final List<ur> delivered = new ArrayList<ur>();
	private List<ur> leaving = new ArrayList<ur>();
	private List<ur> onTheWay = new ArrayList<ur>();

	private static List<ur> copy(List<ur> from) {
		List<ur> out = new ArrayList<ur>();
		for (ur s : from)
			out.add(s.l());
		return out;
	}

	@Override
	public List getProvidedItems() {
		return copy(provided);
	}

	@Override
	public List getCraftedItems() {
		return copy(crafted);
	}

	@Override
	public List performRequest(ur wanted) {
		List<ur> missing = new ArrayList<ur>();
		int left = wanted.a;
		for (ur s : provided) {
			if (s.c != wanted.c || s.j() != wanted.j() || left == 0)
				continue;
			int n = Math.min(left, s.a);
			s.a -= n;
			left -= n;
			ur sent = wanted.l();
			sent.a = n;
			delivered.add(sent);
			leaving.add(sent.l());
		}
		if (left > 0) {
			ur m = wanted.l();
			m.a = left;
			missing.add(m);
		}
		return missing;
	}

	/** A tick of the pipe's tile: what is on the way arrives; what was sent since goes on its way. */
	public void tick(any tile) {
		la inv = null;
		for (int side = 0; side < 6 && inv == null; side++) {
			ForgeDirection d = ForgeDirection.getOrientation(side);
			any te = tile.k.q(tile.l + d.offsetX, tile.m + d.offsetY, tile.n + d.offsetZ);
			if (te instanceof la)
				inv = (la) te;
		}
		if (inv != null)
			for (ur s : onTheWay)
				put(inv, s);
		onTheWay = leaving;
		leaving = new ArrayList<ur>();
	}

	// fills stacks of the same item first, then empty slots
	private static void put(la inv, ur s) {
		for (int pass = 0; pass < 2; pass++)
			for (int i = 0; i < inv.k_() && s.a > 0; i++) {
				ur in = inv.a(i);
				boolean fits = pass == 0 ? in != null && in.c == s.c && in.j() == s.j() : in == null;
				int has = in == null ? 0 : in.a;
				int n = Math.min(s.a, Math.min(inv.c(), s.d()) - has);
				if (!fits || n <= 0)
					continue;
				ur next = s.l();
				next.a = has + n;
				s.a -= n;
				inv.a(i, next);
			}
		inv.d();
	}
}
