// Stands in for GregTech's IDigitalChest: a chest that keeps one item type in a large count.
package gregtechmod.api;

public interface IDigitalChest {
	/** {item id, count, damage}; id 0 when empty. */
	int[] getStoredItemData();

	void setItemCount(int count);

	int getMaxItemCount();
}
