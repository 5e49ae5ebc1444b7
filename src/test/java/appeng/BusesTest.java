package appeng;

import static org.junit.Assert.*;

import org.junit.Test;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.me.tile.TileController;
import cpw.mods.fml.common.Loader;
import unnamed.anm;
import unnamed.up;
import unnamed.ur;

public class BusesTest extends ModTest
{
	static final int Y = 64;

	// a powered controller at x, Y, z with an ME chest holding an empty 1k cell on its east
	static TileController network(int x, int z)
	{
		place( Blocks.blkController, x, Y, z );
		TileController tc = (TileController) world.q( x, Y, z );
		tc.injectEnergy( null, 5000 );
		place( Blocks.blkChest, x + 1, Y, z );
		Loader.rightClickBlock( player, null, x + 1, Y, z, 1 );
		player.bJ.b( stack( Items.itemCell1k, 1 ) );
		Loader.clickSlot( player, 0, 0, 0 );
		player.i();
		Loader.tick( 2 );
		return tc;
	}

	static anm chest(int x, int y, int z, ur... items)
	{
		anm c = new anm();
		world.a( x, y, z, c );
		for (int i = 0; i < items.length; i++)
			c.a( i, items[i] );
		return c;
	}

	@Test
	public void importBusEmptiesChestIntoNetwork()
	{
		TileController tc = network( 5000, 0 );
		place( Blocks.blkInputCable, 4999, Y, 0 );
		anm c = chest( 4999, Y + 1, 0, new ur( up.o, 5 ) );
		Loader.tick( 40 );
		System.out.println( tc.getCellArray() + " " + tc.storedPower + " " + tc.isPowered() );
		assertNull( c.a( 0 ) );
		assertEquals( 5, tc.getCellArray().countOfItemType( new ur( up.o, 1 ) ) );
	}
}
