/*
 * IMEInventory over another mod's block that keeps one item type in a large count (a barrel, a
 * quantum chest, a deep storage unit). Subclasses read and write the stored type and count.
 */
package appeng.proxy.helpers;

import appeng.api.me.util.IMEInventory;
import appeng.util.Platform;

import java.util.List;

import unnamed.ur;

abstract class SingleTypeInventory implements IMEInventory {

	/** The stored type with its count in a, or null when empty. */
	abstract ur getStored();

	/** How many of the type the block can hold. */
	abstract long getMaxCount(ur type);

	/** Stores count items of the type; a count of 0 empties the block. */
	abstract void setStored(ur type, int count);

	@Override
	public long storedItemTypes() {
		return getStored() == null ? 0 : 1;
	}

	@Override
	public long storedItemCount() {
		ur s = getStored();
		return s == null ? 0 : s.a;
	}

	@Override
	public long remainingItemTypes() {
		return getStored() == null ? 1 : 0;
	}

	@Override
	public long remainingItemCount() {
		ur s = getStored();
		return s == null ? 0 : getMaxCount(s) - s.a;
	}

	@Override
	public boolean containsItemType(ur item) {
		return getStored() != null && Platform.isSameItem(getStored(), item);
	}

	@Override
	public long getTotalItemTypes() {
		return 1;
	}

	@Override
	public long countOfItemType(ur item) {
		ur s = getStored();
		return s != null && Platform.isSameItem(s, item) ? s.a : 0;
	}

	@Override
	public long getAvailableSpaceByItem(ur item, long maxNeeded) {
		ur s = getStored();
		if (s != null && !Platform.isSameItem(s, item))
			return 0;
		return Math.min(maxNeeded, s == null ? getMaxCount(item) : getMaxCount(s) - s.a);
	}

	@Override
	public ur addItems(ur input) {
		return add(input, true);
	}

	@Override
	public ur calculateItemAddition(ur input) {
		return add(input, false);
	}

	private ur add(ur input, boolean doAdd) {
		if (input == null || input.a == 0)
			return null;
		ur s = getStored();
		if (s != null && !Platform.isSameItem(s, input))
			return Platform.cloneItemStack(input);

		int stored = s == null ? 0 : s.a;
		int added = (int) Math.max(0, Math.min(getMaxCount(input) - stored, input.a));
		if (doAdd && added > 0)
			setStored(input, stored + added);

		if (added >= input.a)
			return null;
		ur out = Platform.cloneItemStack(input);
		out.a -= added;
		return out;
	}

	@Override
	public ur extractItems(ur request) {
		ur s = getStored();
		if (request == null || s == null || !Platform.isSameItem(s, request))
			return null;
		int taken = Math.min(request.a, s.a);
		if (taken <= 0)
			return null;
		setStored(s, s.a - taken);
		ur out = Platform.cloneItemStack(s);
		out.a = taken;
		return out;
	}

	@Override
	public List getAvailableItems(List output) {
		ur s = getStored();
		if (s != null && s.a > 0)
			Platform.addStackToList(output, s);
		return output;
	}
}
