package appeng.me;

import appeng.api.ICellHandler;
import appeng.api.me.util.IMEInventoryHandler;

import unnamed.ur;

/**
 * The handler of the mod's own 1k to 64k cells.
 */
public class BasicCellHandler implements ICellHandler
{

	@Override
	public boolean isCell(ur is)
	{
		return CellInventory.getStorageCell( is ) != null;
	}

	@Override
	public IMEInventoryHandler getCellHandler(ur is)
	{
		return CellInventory.getCell( is );
	}
}
