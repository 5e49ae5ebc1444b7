/*
 * IMEInventory over a Logistics Pipes request pipe: lists what the pipe network offers (the stacks
 * ProxyLP.getInv gathered); order() orders items through the pipe, which delivers them itself.
 * Nothing can be added to it or taken from it.
 */
package appeng.proxy.helpers;

import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.util.Platform;

import java.util.List;

import unnamed.any;
import unnamed.ur;

public class LPInventory implements IMEInventory {

	List<ur> items;
	any te;

	public LPInventory(List<ur> items, any te) {
		this.items = items;
		this.te = te;
	}

	@Override
	public long storedItemTypes() {
		return items.size();
	}

	@Override
	public long storedItemCount() {
		long count = 0;
		for (ur is : items)
			count += Math.abs(is.a);
		return count;
	}

	@Override
	public long remainingItemTypes() {
		return 0;
	}

	@Override
	public long remainingItemCount() {
		return 0;
	}

	@Override
	public boolean containsItemType(ur item) {
		for (ur is : items)
			if (Platform.isSameItem(is, item))
				return true;
		return false;
	}

	@Override
	public long getTotalItemTypes() {
		return items.size();
	}

	@Override
	public long countOfItemType(ur item) {
		long count = 0;
		for (ur is : items)
			if (Platform.isSameItem(is, item))
				count += Math.abs(is.a);
		return count;
	}

	@Override
	public ur addItems(ur input) {
		return input;
	}

	@Override
	public ur extractItems(ur request) {
		return null;
	}

	// the pipe network sends the ordered items on its own; answers how many it could not have
	public int order(ur request) {
		int missing = 0;
		for (Object m : AppEng.LPProxy.performRequest(te, request))
			missing += ((ur) m).a;
		return missing;
	}

	@Override
	public List getAvailableItems(List output) {
		for (ur is : items)
			Platform.addStackToList(output, is);
		return output;
	}

	@Override
	public ur calculateItemAddition(ur input) {
		return input;
	}

	@Override
	public long getAvailableSpaceByItem(ur item, long maxNeeded) {
		return 0;
	}

}
