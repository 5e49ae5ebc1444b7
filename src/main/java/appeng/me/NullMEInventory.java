/*
 * Acts as an inventory that holds nothing. It reports no stored items, one free type and a large
 * remaining count, returns null from extraction, and on addition gives back a copy of the whole
 * input.
 */
package appeng.me;

import appeng.api.me.util.IMEInventory;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import unnamed.ur;

public class NullMEInventory implements IMEInventory {

	@Override
	public long storedItemTypes() {
		return 0;
	}

	@Override
	public long storedItemCount() {
		return 0;
	}

	@Override
	public long remainingItemTypes() {
		return 1;
	}

	@Override
	public long remainingItemCount() {
		return 9999999;
	}

	@Override
	public boolean containsItemType(ur item) {
		return false;
	}

	@Override
	public long getTotalItemTypes() {
		// Stacks is never filled in this class, so this stays 0.
		return Stacks.size();
	}

	@Override
	public long countOfItemType(ur item) {
		return 0;
	}

	@Override
	public ur addItems(ur input) {
		if (input == null)
			return null;
		if (input.a == 0)
			return null;
		// Null or zero-size input gives null; anything else comes back as a copy.
		return Platform.cloneItemStack(input);
	}

	List Stacks = new ArrayList();

	@Override
	public ur extractItems(ur request) {
		return null;
	}

	@Override
	public List getAvailableItems(List output) {
		// The caller's list is returned untouched, with nothing added.
		return output;
	}

	@Override
	public ur calculateItemAddition(ur stack) {
		return null;
	}

	@Override
	public long getAvailableSpaceByItem(ur item, long maxNeeded) {
		return 0;
	}

}
