package appeng.api.me.util;

import java.util.List;

import unnamed.any;

/**
 * A storage cell or array of cells on a grid: bytes and types accounting, priority, preformatted
 * items, name, parent chain and grid hookup.
 */
public interface IMEInventoryHandler extends IMEInventory {

	long totalBytes();

	long freeBytes();

	long usedBytes();

	long unusedItemCount();

	boolean canHoldNewItem();

	IMEInventoryHandler getParent();

	void setParent(IMEInventoryHandler parent);

	void setUpdateTarget(any te);

	boolean isPreformatted();

	List getPreformattedItems();

	void setPreformattedItems(List in);

	String getName();

	void setName(String name);

	int getPriority();

	void setPriority(int p);

	IGridInterface getGrid();

	void setGrid(IGridInterface grid);

	void removeGrid(IGridInterface grid, IMEInventoryHandler ignore, List duplicates);

	void validate(List duplicates);
}
