package appeng.api.me.tiles;

import appeng.api.me.util.IMEInventoryHandler;

/**
 * A cell provider whose view can be filtered.
 */
public interface IExtendedCellProvider extends ICellProvider {

	IMEInventoryHandler provideCell(String filter);
}
