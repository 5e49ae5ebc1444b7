package appeng;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.common.AppEng;
import appeng.me.AppEngCellRegistry;
import appeng.me.tile.TileController;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TileStorageMonitor;
import appeng.me.container.ContainerTerminal;
import appeng.slot.SlotME;
import cpw.mods.fml.common.Loader;
import unnamed.anm;
import unnamed.avf;
import unnamed.rq;
import unnamed.up;
import unnamed.ur;

public class BusesTest extends ModTest
{
	static final int Y = 64;
	static final ur IRON = new ur( up.o, 1 );
	static final ur GOLD = new ur( up.p, 1 );

	// a powered controller at x, Y, z; with a cell, an ME chest holding an empty 1k cell at x+1
	static TileController network(int x, int z, boolean cell)
	{
		place( Blocks.blkController, x, Y, z );
		TileController tc = (TileController) world.q( x, Y, z );
		tc.injectEnergy( null, 5000 );
		if ( cell )
		{
			place( Blocks.blkChest, x + 1, Y, z );
			Loader.rightClickBlock( player, null, x + 1, Y, z, 1 );
			player.bJ.b( stack( Items.itemCell1k, 1 ) );
			Loader.clickSlot( player, 0, 0, 0 );
			player.i();
		}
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

	static int count(anm c, ur what)
	{
		int n = 0;
		for (int i = 0; i < c.k_(); i++)
			if ( c.a( i ) != null && c.a( i ).c == what.c )
				n += c.a( i ).a;
		return n;
	}

	static long stored(TileController tc, ur what)
	{
		return tc.getCellArray().countOfItemType( what );
	}

	// the player puts the stack into the network through the terminal-like slots of the ME chest
	static void insert(int chestX, int z, ur is)
	{
		Loader.rightClickBlock( player, null, chestX, Y, z, 1 );
		player.bJ.b( is );
		Loader.clickSlot( player, firstME( player.bL ), 0, 0 );
		player.bJ.b( null );
		player.i();
	}

	static int firstME(rq c)
	{
		for (int i = 0; i < c.c.size(); i++)
			if ( c.c.get( i ) instanceof SlotME )
				return i;
		return -1;
	}

	// what the network slots of a container show
	static List<ur> shown(rq c)
	{
		List<ur> out = new ArrayList<ur>();
		for (Object s : c.c)
			if ( s instanceof SlotME && ((SlotME) s).c() != null )
				out.add( ((SlotME) s).c() );
		return out;
	}

	@Test
	public void importBusEmptiesChestIntoNetwork()
	{
		TileController tc = network( 5000, 0, true );
		place( Blocks.blkInputCable, 4999, Y, 0 );
		anm c = chest( 4999, Y + 1, 0, new ur( up.o, 5 ) );
		Loader.tick( 40 );
		assertEquals( 0, count( c, IRON ) );
		assertEquals( 5, stored( tc, IRON ) );
	}

	@Test
	public void exportBusFillsChestWithChosenItem()
	{
		TileController tc = network( 5010, 0, true );
		insert( 5011, 0, new ur( up.o, 20 ) );
		insert( 5011, 0, new ur( up.p, 20 ) );
		place( Blocks.blkOutputCable, 5009, Y, 0 );
		anm c = chest( 5009, Y + 1, 0 );
		Loader.rightClickBlock( player, null, 5009, Y, 0, 1 );
		player.bJ.b( new ur( up.p, 1 ) );
		Loader.clickSlot( player, 0, 0, 0 );
		player.bJ.b( null );
		player.i();
		Loader.tick( 13 );
		assertEquals( 2, count( c, GOLD ) );
		assertEquals( 0, count( c, IRON ) );
		assertEquals( 18, stored( tc, GOLD ) );
	}

	@Test
	public void storageBusListsAndStoresIntoChest()
	{
		TileController tc = network( 5020, 0, false );
		place( Blocks.blkStorageBus, 5019, Y, 0 );
		anm c = chest( 5019, Y + 1, 0, new ur( up.o, 7 ) );
		place( Blocks.blkTerminal, 5021, Y, 0 );
		Loader.tick( 30 );
		Loader.rightClickBlock( player, null, 5021, Y, 0, 1 );
		Loader.tick( 1 );
		List<ur> seen = shown( ((avf) Loader.screen()).container );
		player.i();
		assertEquals( 1, seen.size() );
		assertEquals( 7, seen.get( 0 ).a );
		assertNull( tc.getCellArray().addItems( new ur( up.p, 3 ) ) );
		assertEquals( 3, count( c, GOLD ) );
	}

	@Test
	public void levelEmitterSwitchesAtLimit()
	{
		TileController tc = network( 5030, 0, true );
		place( Blocks.blkLevelEmitter, 5029, Y, 0 );
		Loader.rightClickBlock( player, null, 5029, Y, 0, 1 );
		player.bJ.b( new ur( up.o, 1 ) );
		Loader.clickSlot( player, 0, 0, 0 );
		player.bJ.b( null );
		Loader.pressButton( "+10" );
		player.i();
		insert( 5031, 0, new ur( up.o, 9 ) );
		Loader.tick( 25 );
		assertFalse( world.l( 5029, Y, 0, 0 ) );
		insert( 5031, 0, new ur( up.o, 1 ) );
		Loader.tick( 25 );
		assertTrue( world.l( 5029, Y, 0, 0 ) );
	}

	@Test
	public void ioPortEmptiesAndFillsCells()
	{
		TileController tc = network( 5040, 0, true );
		place( Blocks.blkIOPort, 5039, Y, 0 );
		TileIOPort io = (TileIOPort) world.q( 5039, Y, 0 );
		ur full = stack( Items.itemCell1k, 1 );
		AppEngCellRegistry.getCellHandler( full ).addItems( new ur( up.o, 30 ) );
		Loader.rightClickBlock( player, null, 5039, Y, 0, 1 );
		player.bJ.b( full );
		Loader.clickSlot( player, 0, 0, 0 );
		Loader.tick( 10 );
		assertEquals( 30, stored( tc, IRON ) );
		assertNull( io.a( 0 ) );
		ur out = io.a( 6 );
		assertEquals( 0, AppEngCellRegistry.getCellHandler( out ).storedItemCount() );
		Loader.pressButton( 2 ); // Fill
		player.bJ.b( out );
		Loader.clickSlot( player, 6, 0, 0 );
		Loader.clickSlot( player, 0, 0, 0 );
		Loader.tick( 10 );
		player.i();
		assertEquals( 0, stored( tc, IRON ) );
		assertEquals( 30, AppEngCellRegistry.getCellHandler( io.a( 0 ) ).countOfItemType( IRON ) );
	}

	@Test
	public void storageMonitorShowsCount()
	{
		TileController tc = network( 5050, 0, true );
		place( Blocks.blkStorageMonitor, 5049, Y, 0 );
		insert( 5051, 0, new ur( up.o, 12 ) );
		Loader.tick( 3 );
		Loader.rightClickBlock( player, new ur( up.o, 1 ), 5049, Y, 0, 1 );
		Loader.tick( 3 );
		TileStorageMonitor sm = (TileStorageMonitor) world.q( 5049, Y, 0 );
		assertEquals( 12, sm.getQty() );
		insert( 5051, 0, new ur( up.o, 3 ) );
		Loader.tick( 3 );
		assertEquals( 15, sm.getQty() );
	}

	@Test
	public void p2pTunnelScreenKeepsNineSlots()
	{
		network( 5060, 0, false );
		place( new ur( AppEng.blockMultiB, 1, 15 ), 5059, Y, 0 );
		Loader.rightClickBlock( player, null, 5059, Y, 0, 1 );
		assertNotNull( Loader.screen() );
		player.bJ.b( new ur( up.o, 4 ) );
		Loader.clickSlot( player, 8, 0, 0 );
		player.i();
		assertEquals( 4, ((unnamed.la) world.q( 5059, Y, 0 )).a( 8 ).a );
	}

	@Test
	public void wirelessTerminalWorksOnlyInRange()
	{
		network( 5070, 0, true );
		insert( 5071, 0, new ur( up.o, 10 ) );
		place( Blocks.blkWireless, 5069, Y, 0 );
		Loader.rightClickBlock( player, null, 5070, Y, 0, 1 );
		player.bJ.b( stack( Items.itemWirelessTerminal, 1 ) );
		Loader.clickSlot( player, 0, 0, 0 );
		Loader.clickSlot( player, 1, 0, 0 );
		ur term = player.bJ.n();
		player.bJ.b( null );
		player.i();
		Loader.tick( 2 );
		double x = player.t, y = player.u, z = player.v;
		try
		{
			player.b( 5075.5, Y, 0.5 );
			Loader.useItem( player, term );
			assertTrue( player.bL instanceof ContainerTerminal );
			Loader.clickSlot( player, firstME( player.bL ), 0, 0 );
			assertEquals( 10, player.bJ.n().a );
			player.bJ.b( null );
			player.i();

			player.b( 5069.5 + 40, Y, 0.5 );
			Loader.useItem( player, term );
			assertNull( player.bL );
		}
		finally
		{
			player.b( x, y, z );
		}
	}

	// asking a full stack of an item the network holds 5 of
	@Test
	public void exportBusPutsBackNothingExtra()
	{
		TileController tc = network( 5080, 0, true );
		insert( 5081, 0, new ur( up.p, 5 ) );
		place( Blocks.blkOutputCable, 5079, Y, 0 );
		anm c = chest( 5079, Y + 1, 0 );
		Loader.rightClickBlock( player, null, 5079, Y, 0, 1 );
		player.bJ.b( new ur( up.p, 1 ) );
		Loader.clickSlot( player, 0, 0, 0 );
		player.bJ.b( null );
		Loader.pressButton( 1 ); // Stack
		player.i();
		Loader.tick( 7 );
		assertEquals( 5, count( c, GOLD ) );
		assertEquals( 0, tc.getCellArray().storedItemTypes() );
		assertTrue( tc.getCellArray().getAvailableItems( new ArrayList() ).isEmpty() );
	}

	// emptying towards Half: a cell of more than one tick's worth (768) leaves only once empty
	@Test
	public void ioPortDoesNotEjectCellItMovedItemsFromThisTick()
	{
		TileController tc = network( 5090, 0, false );
		place( Blocks.blkStorageBus, 5091, Y, 0 );
		chest( 5091, Y + 1, 0 );
		place( Blocks.blkIOPort, 5089, Y, 0 );
		TileIOPort io = (TileIOPort) world.q( 5089, Y, 0 );
		ur cell = stack( Items.itemCell4k, 1 );
		AppEngCellRegistry.getCellHandler( cell ).addItems( new ur( up.o, 1000 ) );
		assertEquals( 1000, AppEngCellRegistry.getCellHandler( cell ).storedItemCount() );
		Loader.rightClickBlock( player, null, 5089, Y, 0, 1 );
		Loader.pressButton( 1 ); // Half
		player.bJ.b( cell );
		Loader.clickSlot( player, 0, 0, 0 );
		player.i();
		Loader.tick( 12 );
		assertEquals( 1000, stored( tc, IRON ) );
		assertEquals( 0, AppEngCellRegistry.getCellHandler( io.a( 6 ) ).storedItemCount() );
	}

	@Test
	public void storageMonitorKeepsItsOwnCopy()
	{
		network( 5100, 0, true );
		place( Blocks.blkStorageMonitor, 5099, Y, 0 );
		Loader.tick( 2 );
		ur held = new ur( up.o, 5 );
		Loader.rightClickBlock( player, held, 5099, Y, 0, 1 );
		held.a = 0;
		assertEquals( 5, ((TileStorageMonitor) world.q( 5099, Y, 0 )).getItem().a );
	}
}
