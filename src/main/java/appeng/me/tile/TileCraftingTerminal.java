/*
 * Extends the terminal tile with a nine-slot crafting grid, which is saved in a nested compound
 * under "cm" and emptied into the drop list when drops are collected; the front face uses its own
 * colour offset, e.g. colour 1 gives 16 + 23 = 39.
 */
package appeng.me.tile;

import appeng.common.AppEngInternalInventory;

import java.util.List;

import unnamed.bq;
import unnamed.ur;
import unnamed.yc;

public class TileCraftingTerminal extends TileTerminal
{
	public AppEngInternalInventory craftMatrix = new AppEngInternalInventory( this, 9 );

	@Override
	protected int getTerminalFace()
	{
		return color * 16 + 23;
	}

	@Override
	public boolean getDrops(yc w, int x, int y, int z, List drops)
	{
		AppEngInternalInventory inv = craftMatrix;
		for (int slot = 0; slot < inv.k_(); slot++)
		{
			ur is = inv.a( slot );
			if( is != null )
			{
				drops.add( is );
				// Each slot is cleared right after its stack is added, so the item cannot also
				// stay in the grid.
				inv.a( slot, null );
			}
		}
		return false;
	}

	@Override
	public void b(bq data)
	{
		super.b( data );
		bq cm = new bq();
		craftMatrix.writeToNBT( cm );
		data.a( "cm", cm );
	}

	@Override
	public void a(bq data)
	{
		super.a( data );
		craftMatrix.readFromNBT( data.l( "cm" ) );
	}
}
