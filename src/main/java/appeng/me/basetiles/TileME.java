/*
 * Holds the grid a network tile belongs to, that grid's index, and a power flag, plus a helper
 * that prices storage cells. Clearing the grid on terminate goes through setGrid, so subclass
 * overrides of setGrid run then as well.
 */
package appeng.me.basetiles;

import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngTile;

import java.util.List;

abstract public class TileME extends AppEngTile 
{	
	protected TileME()
	{	
	}

	private IGridInterface myGrid = null;
	public boolean hasPower = false;
	public int gIdx = 0;
	
	public boolean isPowered()
	{
		return hasPower;
	}
	
	@Override
	protected void terminate()
	{
		super.terminate();
		setGrid(null);
	}
	
	@Override
	public void d()
	{
		super.d();
		if ( myGrid != null )
			myGrid.onInventoryChange();
	}
	
	/**
	 * Adds a fixed cost for each handler by totalBytes: 1024 gives 0.5, 4096 gives 1.0, 16384
	 * gives 1.5, 65536 gives 2.0 and any other size gives 0. For example, one 1024 cell and one
	 * 65536 cell give 2.5.
	 */
	public float getStoragePowerUsage(List cellArray)
	{
		float current = 0.0f;
		for (IMEInventoryHandler h : (List<IMEInventoryHandler>)cellArray)
		{
			switch ((int) h.totalBytes())
			{
			default:
				break;

			case 1024:
				current += 0.5f;
				break;
			case 4096:
				current += 1.0f;
				break;
			case 16384:
				current += 1.5f;
				break;
			case 65536:
				current += 2.0f;
				break;
			}
		}
	
		return current;
	}
	
	/**
	 * Returns the stored grid only while it reports isValid; otherwise null.
	 */
	public IGridInterface getGrid()
	{
		return myGrid instanceof IGridInterface ? myGrid.isValid() ? myGrid	: null : null;
	}
	
	/**
	 * A null grid resets gIdx to 0.
	 */
	public void setGrid(IGridInterface gi)
	{
		myGrid = gi;
		gIdx = gi != null ? gi.getGridIndex() : 0;
	}
	
	public void setPowerStatus(boolean _hasPower)
	{
		hasPower = _hasPower;
		markForUpdate();
		
	}

}
