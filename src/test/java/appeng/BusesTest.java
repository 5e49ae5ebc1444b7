package appeng;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.common.AppEng;
import appeng.common.AppEngMultiItem;
import appeng.me.AppEngCellRegistry;
import appeng.me.container.ContainerTerminal;
import appeng.me.tile.TileController;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TileStorageMonitor;
import appeng.slot.SlotME;
import cpw.mods.fml.common.Loader;
import unnamed.anm;
import unnamed.la;
import unnamed.px;
import unnamed.rq;
import unnamed.up;
import unnamed.ur;

/** Import/export and storage buses, level emitter, IO port, storage monitor, wireless, P2P tunnel (x 5000..5200). */
public class BusesTest extends ModTest
{
	static final int Y = 64;
	static final ur IRON = new ur( up.o, 1 );
	static final ur GOLD = new ur( up.p, 1 );

	// a controller at x, Y, z powered as the energy net does; with cell, an ME chest with an empty 1k cell at x+1
	static TileController network(int x, int z, boolean cell)
	{
		place( Blocks.blkController, x, Y, z );
		TileController tc = (TileController) world.q( x, Y, z );
		tc.injectEnergy( null, 5000 );
		if ( cell )
		{
			place( Blocks.blkChest, x + 1, Y, z );
			putInto( x + 1, Y, z, 0, stack( Items.itemCell1k, 1 ) );
		}
		Loader.tick( 2 );
		return tc;
	}

	// a vanilla chest (the game's tile; there is no chest block in the host)
	static anm chest(int x, int y, int z, ur... items)
	{
		anm c = new anm();
		world.a( x, y, z, c );
		for (int i = 0; i < items.length; i++)
			c.a( i, items[i] );
		return c;
	}

	static int count(la c, ur what)
	{
		int n = 0;
		for (int i = 0; i < c.k_(); i++)
			if ( c.a( i ) != null && c.a( i ).c == what.c )
				n += c.a( i ).a;
		return n;
	}

	// opens the screen of the block at x, Y, z
	static void open(int x, int z)
	{
		Loader.rightClickBlock( player, null, x, Y, z, 1 );
	}

	// clicks a slot of the open screen holding the stack
	static void clickWith(int slot, ur held)
	{
		player.bJ.b( held );
		Loader.clickSlot( player, slot, 0, 0 );
		player.bJ.b( null );
	}

	// the player drops the stack into the network slots of the ME chest or terminal at x, Y, z
	static void insert(int x, int z, ur is)
	{
		open( x, z );
		clickWith( firstME( player.bL ), is );
		player.i();
	}

	static int firstME(rq c)
	{
		for (int i = 0; i < c.c.size(); i++)
			if ( c.c.get( i ) instanceof SlotME )
				return i;
		return -1;
	}

	@Test
	public void importBusEmptiesChestIntoNetwork() throws Exception
	{
		chest( 5000, Y + 1, 0, new ur( up.o, 5 ) );
		// the chunk holding the chest saves and loads again
		world.reloadChunk( 5000 >> 4, 0 );
		TileController tc = network( 5001, 0, true );
		place( Blocks.blkInputCable, 5000, Y, 0 );
		Loader.tick( 40 );
		assertEquals( 0, count( (la) world.q( 5000, Y + 1, 0 ), IRON ) );
		assertEquals( 5, stored( tc, IRON ) );
	}

	// filter gold, OnPulse: a level emitter above the bus gives the pulse when the network first holds an item
	@Test
	public void importBusOnPulseTakesOnlyFilteredItem()
	{
		TileController tc = network( 5006, 0, true );
		Loader.placeBlock( player, stack( Blocks.blkInputCable, 1 ), 5006, Y, 0, 4 ); // at 5005, facing west
		anm c = chest( 5004, Y, 0, new ur( up.o, 5 ), new ur( up.p, 5 ) );
		open( 5005, 0 );
		clickWith( 0, new ur( up.p, 1 ) );
		for (int i = 0; i < 3; i++)
			Loader.pressButton( 0 ); // Ignore -> WhenOff -> WhenOn -> OnPulse
		player.i();
		place( Blocks.blkCable, 5006, Y + 1, 0 );
		player.sneaking = true;
		Loader.placeBlock( player, stack( Blocks.blkLevelEmitter, 1 ), 5005, Y, 0, 1 ); // above, pointing down
		player.sneaking = false;
		Loader.tick( 30 );
		assertEquals( 5, count( c, GOLD ) );

		insert( 5007, 0, new ur( up.aC, 1 ) );
		Loader.tick( 30 );
		assertEquals( 4, count( c, GOLD ) );
		assertEquals( 5, count( c, IRON ) );
		assertEquals( 1, stored( tc, GOLD ) );
	}

	@Test
	public void exportBusFillsChestWithChosenItem()
	{
		TileController tc = network( 5011, 0, true );
		insert( 5012, 0, new ur( up.o, 20 ) );
		insert( 5012, 0, new ur( up.p, 20 ) );
		place( Blocks.blkOutputCable, 5010, Y, 0 );
		anm c = chest( 5010, Y + 1, 0 );
		open( 5010, 0 );
		clickWith( 0, new ur( up.p, 1 ) );
		player.i();
		Loader.tick( 13 );
		assertEquals( 2, count( c, GOLD ) );
		assertEquals( 0, count( c, IRON ) );
		assertEquals( 18, stored( tc, GOLD ) );
	}

	// Stack mode asks a full stack; the network holds fewer
	@Test
	public void exportBusStackModeSendsWhatTheNetworkHas()
	{
		TileController tc = network( 5016, 0, true );
		insert( 5017, 0, new ur( up.p, 5 ) );
		place( Blocks.blkOutputCable, 5015, Y, 0 );
		anm c = chest( 5015, Y + 1, 0 );
		open( 5015, 0 );
		clickWith( 0, new ur( up.p, 1 ) );
		Loader.pressButton( 1 ); // Single -> Stack
		player.i();
		Loader.tick( 7 );
		assertEquals( 5, count( c, GOLD ) );
		assertEquals( 0, tc.getCellArray().storedItemTypes() );
	}

	@Test
	public void storageBusListsAndStoresIntoChest()
	{
		network( 5021, 0, false );
		place( Blocks.blkStorageBus, 5020, Y, 0 );
		anm c = chest( 5020, Y + 1, 0, new ur( up.o, 7 ) );
		place( Blocks.blkTerminal, 5022, Y, 0 );
		Loader.tick( 2 );
		open( 5022, 0 );
		Loader.tick( 1 );
		List<ur> seen = shown();
		clickWith( firstME( player.bL ), new ur( up.p, 3 ) );
		player.i();
		assertEquals( 1, seen.size() );
		assertEquals( 7, seen.get( 0 ).a );
		assertEquals( 3, count( c, GOLD ) );
	}

	// a double chest is seen whole, a sided inventory through the side facing the bus; priority picks the target
	@Test
	public void storageBusDoubleChestSidedInventoryAndPriority()
	{
		TileController tc = network( 5026, 1, false );
		place( Blocks.blkTerminal, 5026, Y, 2 );
		place( Blocks.blkStorageBus, 5025, Y, 1 );
		anm a = chest( 5025, Y + 1, 1, new ur( up.o, 2 ) );
		chest( 5025, Y + 1, 2, new ur( up.o, 3 ) );
		place( Blocks.blkStorageBus, 5027, Y, 1 );
		place( Blocks.blkGrinder, 5027, Y + 1, 1 );
		la grinder = (la) world.q( 5027, Y + 1, 1 );
		grinder.a( 0, new ur( up.p, 4 ) ); // input side, reached from below
		grinder.a( 3, new ur( up.p, 6 ) ); // output side
		place( Blocks.blkStorageBus, 5026, Y, 0 );
		anm c = chest( 5026, Y + 1, 0 );
		Loader.tick( 2 );
		assertEquals( 5, stored( tc, IRON ) );
		assertEquals( 4, stored( tc, GOLD ) );

		// whichever chest takes a new item first, the other gets the next one after a higher priority
		ur first = new ur( up.D, 1 ), next = new ur( up.T, 1 );
		insert( 5026, 2, stack( first, 1 ) );
		boolean toA = count( a, first ) == 1;
		assertEquals( 1, count( toA ? a : c, first ) );
		player.sneaking = true;
		Loader.rightClickBlock( player, stack( Items.toolQuartzWrench, 1 ), toA ? 5026 : 5025, Y, toA ? 0 : 1, 1 );
		player.sneaking = false;
		Loader.pressButton( "+10" );
		player.i();
		Loader.hold( player, null );
		insert( 5026, 2, stack( next, 1 ) );
		assertEquals( 1, count( toA ? c : a, next ) );
	}

	// network A's only storage is a bus at network B's interface; B keeps cables in a cell formatted for them
	@Test
	public void storageBusAnnouncesNothingTheNetworkStoredThroughIt()
	{
		ur c = Blocks.blkColorlessCable, cable = stack( Blocks.blkCable, 8 );
		ur pattern = encode( 5100, Y, 5, c, c, c, c, new ur( up.aW, 1, 4 ), c, c, c, c );
		ur cell = stack( Items.itemCell1k, 1 );
		AppEngCellRegistry.getCellHandler( cell ).setPreformattedItems( new ArrayList( Arrays.asList( cable.l() ) ) );
		network( 5100, 0, false );
		place( Blocks.blkDrive, 5101, Y, 0 );
		putInto( 5101, Y, 0, 0, cell );
		place( Blocks.blkInterface, 5100, Y + 1, 0 );
		place( Blocks.blkController, 5101, Y + 2, 0 );
		((TileController) world.q( 5101, Y + 2, 0 )).injectEnergy( null, 5000 );
		player.sneaking = true;
		place( Blocks.blkStorageBus, 5100, Y + 2, 0 ); // facing down, at B's interface
		player.sneaking = false;
		place( Blocks.blkInterface, 5102, Y + 2, 0 );
		putInto( 5102, Y + 2, 0, 0, pattern );
		place( Blocks.blkTerminal, 5101, Y + 2, 1 );
		Loader.tick( 40 );
		CraftingTest.request( 5101, Y + 2, 1, cable, 16 ); // two crafts, waiting for the 16 cables to come back
		TileController a = (TileController) world.q( 5101, Y + 2, 0 );
		Loader.tick( 2 );
		Loader.rightClickBlock( player, null, 5101, Y + 2, 1, 1 );
		clickWith( firstME( player.bL ), cable ); // the first 8 come back
		player.i();
		Loader.tick( 100 );
		assertEquals( 8, (int) AppEngCellRegistry.getCellHandler( ((la) world.q( 5101, Y, 0 )).a( 0 ) ).storedItemCount() );
		// the bus doesn't announce them once more: the job still waits for the other 8
		List jobs = a.getJobList();
		assertEquals( 1, jobs.size() );
		assertEquals( 8, ((ur) jobs.get( 0 )).a );
	}

	@Test
	public void levelEmitterSwitchesAtLimit()
	{
		network( 5031, 0, true );
		place( Blocks.blkLevelEmitter, 5030, Y, 0 );
		open( 5030, 0 );
		clickWith( 0, new ur( up.o, 1 ) );
		Loader.pressButton( "+10" );
		player.i();
		insert( 5032, 0, new ur( up.o, 9 ) );
		insert( 5032, 0, new ur( up.p, 5 ) );
		Loader.tick( 25 );
		assertFalse( world.l( 5030, Y, 0, 0 ) );
		insert( 5032, 0, new ur( up.o, 1 ) );
		Loader.tick( 25 );
		assertTrue( world.l( 5030, Y, 0, 0 ) );
	}

	@Test
	public void ioPortEmptiesAndFillsCells()
	{
		TileController tc = network( 5041, 0, true );
		place( Blocks.blkIOPort, 5040, Y, 0 );
		TileIOPort io = (TileIOPort) world.q( 5040, Y, 0 );
		ur full = stack( Items.itemCell1k, 1 );
		AppEngCellRegistry.getCellHandler( full ).addItems( new ur( up.o, 30 ) );
		open( 5040, 0 );
		clickWith( 0, full );
		Loader.tick( 10 );
		assertEquals( 30, stored( tc, IRON ) );
		assertNull( io.a( 0 ) );
		ur out = io.a( 6 );
		assertEquals( 0, AppEngCellRegistry.getCellHandler( out ).storedItemCount() );

		Loader.pressButton( 2 ); // Empty -> Fill
		Loader.clickSlot( player, 6, 0, 0 );
		Loader.clickSlot( player, 0, 0, 0 );
		player.i();
		Loader.tick( 10 );
		assertEquals( 0, stored( tc, IRON ) );
		assertEquals( 30, AppEngCellRegistry.getCellHandler( io.a( 0 ) ).countOfItemType( IRON ) );
	}

	// emptying towards Half: a cell of more than one tick's worth (768) leaves only once emptied
	@Test
	public void ioPortDoesNotEjectCellInTheTickItMovedItems()
	{
		TileController tc = network( 5046, 0, false );
		place( Blocks.blkStorageBus, 5047, Y, 0 );
		chest( 5047, Y + 1, 0 );
		place( Blocks.blkIOPort, 5045, Y, 0 );
		TileIOPort io = (TileIOPort) world.q( 5045, Y, 0 );
		ur cell = stack( Items.itemCell4k, 1 );
		AppEngCellRegistry.getCellHandler( cell ).addItems( new ur( up.o, 1000 ) );
		open( 5045, 0 );
		Loader.pressButton( 1 ); // FullnessMode Empty -> Half
		clickWith( 0, cell );
		player.i();
		Loader.tick( 12 );
		assertEquals( 1000, stored( tc, IRON ) );
		assertEquals( 0, AppEngCellRegistry.getCellHandler( io.a( 6 ) ).storedItemCount() );
	}

	@Test
	public void storageMonitorShowsCountOfItsItem()
	{
		network( 5051, 0, true );
		place( Blocks.blkStorageMonitor, 5050, Y, 0 );
		insert( 5052, 0, new ur( up.o, 12 ) );
		Loader.tick( 3 );
		ur held = new ur( up.o, 5 );
		Loader.rightClickBlock( player, held, 5050, Y, 0, 1 );
		Loader.tick( 3 );
		TileStorageMonitor sm = (TileStorageMonitor) world.q( 5050, Y, 0 );
		assertEquals( 12, sm.getQty() );
		insert( 5052, 0, new ur( up.o, 3 ) );
		Loader.tick( 3 );
		assertEquals( 15, sm.getQty() );

		// the shown item is the monitor's own: the player's stack running out leaves it alone
		held.a = 0;
		assertEquals( 5, sm.getItem().a );
	}

	// locked (sneak + wrench) and upgraded (sneak + conversion matrix), a click drops a stack in front
	@Test
	public void storageMonitorLockedHandsOutStack()
	{
		TileController tc = network( 5056, 0, true );
		place( Blocks.blkStorageMonitor, 5055, Y, 0 );
		insert( 5057, 0, new ur( up.o, 40 ) );
		insert( 5057, 0, new ur( up.o, 40 ) );
		Loader.tick( 2 );
		Loader.rightClickBlock( player, new ur( up.o, 1 ), 5055, Y, 0, 1 );
		player.sneaking = true;
		Loader.rightClickBlock( player, stack( Items.toolQuartzWrench, 1 ), 5055, Y, 0, 1 );
		Loader.rightClickBlock( player, stack( Materials.matConversionMatrix, 1 ), 5055, Y, 0, 1 );
		player.sneaking = false;
		int before = world.entities.size();
		Loader.rightClickBlock( player, null, 5055, Y, 0, 1 );
		assertEquals( before + 1, world.entities.size() );
		assertEquals( 64, ((px) world.entities.get( before )).d().a );
		assertEquals( 16, stored( tc, IRON ) );
	}

	@Test
	public void wirelessTerminalWorksOnlyInRange()
	{
		network( 5071, 0, true );
		insert( 5072, 0, new ur( up.o, 10 ) );
		place( Blocks.blkWireless, 5070, Y, 0 );
		open( 5071, 0 ); // the controller's screen links the terminal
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
			player.b( 5076.5, Y, 0.5 );
			Loader.useItem( player, term );
			assertTrue( player.bL instanceof ContainerTerminal );
			Loader.clickSlot( player, firstME( player.bL ), 0, 0 );
			assertEquals( 10, player.bJ.n().a );
			player.bJ.b( null );
			player.i();

			player.b( 5070.5 + 40, Y, 0.5 );
			Loader.useItem( player, term );
			assertNull( player.bL );
		}
		finally
		{
			player.b( x, y, z );
			Loader.hold( player, null );
		}
	}

	@Test
	public void p2pTunnelScreenKeepsNineLocationSlots() throws Exception
	{
		network( 5081, 0, false );
		place( new ur( AppEng.blockMultiB, 1, 15 ), 5080, Y, 0 );
		open( 5080, 0 );
		assertNotNull( Loader.screen() );
		clickWith( 7, new ur( up.o, 4 ) );
		assertNull( slot( 7 ) );
		clickWith( 8, AppEngMultiItem.encodedLoctionPattern.getItemStack() );
		player.i();
		world.reloadChunk( 5080 >> 4, 0 );
		open( 5080, 0 );
		ur kept = slot( 8 );
		player.i();
		assertTrue( Util.isLocationPattern( kept ) );
	}
}
