/*
 * Grid machine with a single inventory slot whose contents are dropped on removal, saved under an
 * "inv" compound, and counted toward its power drain.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngInternalInventory;
import appeng.me.basetiles.TileME;

import java.util.List;

import unnamed.bq;
import unnamed.ur;
import unnamed.yc;

public class TileWireless extends TileME implements IGridMachine
{

	public AppEngInternalInventory item = new AppEngInternalInventory( this, 1 );

	public TileWireless() {
		// The slot's capacity comes from AppEngConfiguration.WirelessRangeExtenders.
		item.setMaxStackSize( AppEngConfiguration.WirelessRangeExtenders );
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return 21;
	}

	@Override
	public boolean getDrops(yc world, int x, int y, int z, List drops)
	{
		if ( item.a(0) != null )
			drops.add( item.a(0) );

		return true;
	}

	@Override
	public void b(bq data)
	{
		super.b( data );
		bq d = new bq();
		item.writeToNBT( d );
		data.a( "inv", d );
	}

	@Override
	public void a(bq data)
	{
		super.a( data );
		bq d = data.l("inv");
		item.readFromNBT( d );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		int boosted = 0;
		ur booster = item.a(0);

		if ( booster != null )
			boosted += booster.a;

		// Drain is 1 plus half of booster.a rounded up: a = 3 gives 1 + ceil(1.5) = 3. An empty
		// slot gives 1.
		return (int) (1 + Math.ceil( boosted / 2.0 ));
	}

}
