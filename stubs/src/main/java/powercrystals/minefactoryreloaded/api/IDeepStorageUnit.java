// Stands in for MineFactory Reloaded's IDeepStorageUnit: a block that keeps one item type in a
// large count.
package powercrystals.minefactoryreloaded.api;

import unnamed.ur;

public interface IDeepStorageUnit {
	/** The stored type with its count, or null when empty. */
	ur getStoredItemType();

	void setStoredItemCount(int amount);

	/** Sets the type and count; a null type empties it. */
	void setStoredItemType(ur type, int amount);

	int getMaxStoredCount();
}
