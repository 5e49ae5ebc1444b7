package appeng.api.me.tiles;

import java.util.List;

/**
 * A tile that gives storage cells (IMEInventoryHandler) to the grid.
 */
public interface ICellContainer {

	List getCellArray();
}
