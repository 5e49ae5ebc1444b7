package appeng.api.me.util;

import java.util.List;

import unnamed.ur;

/**
 * An item store: add, extract and simulate, counts and listing. add returns what did not fit,
 * extract what was taken; null means nothing.
 */
public interface IMEInventory {

	long storedItemTypes();

	long storedItemCount();

	long remainingItemTypes();

	long remainingItemCount();

	long getTotalItemTypes();

	boolean containsItemType(ur item);

	long countOfItemType(ur item);

	ur addItems(ur input);

	ur extractItems(ur request);

	ur calculateItemAddition(ur input);

	List getAvailableItems(List output);

	long getAvailableSpaceByItem(ur item, long maxNeeded);
}
