package appeng.api.me.tiles;

import appeng.api.me.util.IGridInterface;

/**
 * A tile that is part of an ME grid.
 */
public interface IGridTileEntity {

	boolean isValid();

	IGridInterface getGrid();

	void setGrid(IGridInterface gi);

	boolean isPowered();

	void setPowerStatus(boolean hasPower);
}
