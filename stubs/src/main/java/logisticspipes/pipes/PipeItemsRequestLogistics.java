// Stands in for Logistics Pipes' request pipe: its pipe network's stock (provided), what it can
// craft, and the items it has sent out on request (delivered).
package logisticspipes.pipes;

import buildcraft.api.transport.IPipe;

import java.util.ArrayList;
import java.util.List;

import logisticspipes.api.IRequestAPI;

import unnamed.ur;

public class PipeItemsRequestLogistics implements IPipe, IRequestAPI {
	public final List<ur> provided = new ArrayList<ur>();
	public final List<ur> crafted = new ArrayList<ur>();
	public final List<ur> delivered = new ArrayList<ur>();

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
		}
		if (left > 0) {
			ur m = wanted.l();
			m.a = left;
			missing.add(m);
		}
		return missing;
	}
}
