package appeng;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEng;
import appeng.me.AppEngCellRegistry;
import appeng.me.container.*;
import appeng.me.gui.GuiPreformatter;
import appeng.me.tile.TileController;
import appeng.tech1.container.ContainerGrinder;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.PacketDispatcher;
import ic2.api.Direction;
import unnamed.amq;
import unnamed.atn;
import unnamed.avf;
import unnamed.di;
import unnamed.la;
import unnamed.sr;
import unnamed.ur;

/** Screens, containers and packets: each block's screen, the terminals, priority and preformatter screens. */
public class ScreensTest extends ModTest
{
	static final int Y = 70;

	/** Right-clicks the block and lets the client handle what the server sent (the game shows the screen on its next tick). */
	static avf open(int x, int y, int z)
	{
		Loader.rightClickBlock( player, null, x, y, z, 1 );
		Loader.tick( 1 );
		return (avf) Loader.screen();
	}

	static String names()
	{
		String n = "";
		for (ur is : shown())
			n += is.r() + "=" + is.a + ";";
		return n;
	}

	/** Clicks a slot of the open screen with the mouse, as the player does. */
	static void clickScreenSlot(int slot, int button)
	{
		avf s = (avf) Loader.screen();
		sr at = (sr) s.container.c.get( slot );
		Loader.clickMouse( s.n + at.h + 1, s.o + at.i + 1, button );
	}

	/** Escape closes the screen and the container. */
	static void closeScreen()
	{
		Loader.typeKey( (char) 0, 1 );
		assertNull( player.bL );
	}

	@Test
	public void everyBlockOpensItsContainerOnTheServerAndItsScreenOnTheClient()
	{
		int x = 6000;
		TileController tc = network( x, Y, 0 );
		Object[][] blocks = { { Blocks.blkChest, ContainerChest.class }, { Blocks.blkPatternEncoder, ContainerPatternEncoder.class },
				{ Blocks.blkDrive, ContainerDrive.class }, { Blocks.blkAssembler, ContainerAssembler.class },
				{ Blocks.blkInterface, ContainerInterface.class }, { Blocks.blkTerminal, ContainerTerminal.class },
				{ Blocks.blkPreformatter, ContainerPreformatter.class }, { Blocks.blkOutputCable, ContainerIOCable.class },
				{ Blocks.blkInputCable, ContainerIOCable.class }, { Blocks.blkWireless, ContainerWireless.class },
				{ Blocks.blkGrinder, ContainerGrinder.class }, { Blocks.blkCraftingTerminal, ContainerCraftingTerminal.class },
				{ Blocks.blkLevelEmitter, ContainerLevelEmitter.class }, { new ur( AppEng.blockMultiB, 1, 15 ), ContainerP2PTunnel.class },
				{ new ur( AppEng.blockMultiB, 1, 14 ), ContainerProgramableInterface.class }, { Blocks.blkStorageBus, ContainerStorageBus.class },
				{ Blocks.blkIOPort, ContainerIOPort.class }, { Blocks.blkCraftingMonitor, ContainerCraftingMonitor.class } };
		// a cable line north of the controller's row, each block beside it
		for (int i = 0; i < blocks.length; i++)
			place( Blocks.blkCable, x, Y, 1 + i );
		for (int i = 0; i < blocks.length; i++)
			place( (ur) blocks[i][0], x + 1, Y, 1 + i );
		Loader.tick( 2 );
		tc.injectEnergy( Direction.XN, 5000 );
		Loader.tick( 2 );

		for (int i = 0; i < blocks.length; i++)
		{
			avf screen = open( x + 1, Y, 1 + i );
			assertEquals( blocks[i][1], player.bL == null ? null : player.bL.getClass() );
			// the client's screen has its own container of the same kind, and was set up
			assertSame( screen.container.getClass(), player.bL.getClass() );
			assertNotSame( screen.container, player.bL );
			assertNotNull( screen.f );
			closeScreen();
		}

		// the controller's own
		open( x, Y, 0 );
		assertTrue( player.bL instanceof ContainerController );
		closeScreen();
	}

	@Test
	public void terminalListsSearchesAndSortsTheNetworksItems() throws Exception
	{
		int x = 6020;
		network( x, Y, 0, stack( Materials.matFlour, 30 ), stack( Materials.matQuartz, 5 ), stack( Materials.matSilicon, 12 ), stack( Materials.matStorageCell, 2 ) );
		place( Blocks.blkTerminal, x + 2, Y, 0 );
		Loader.tick( 2 );
		open( x + 2, Y, 0 );
		assertEquals( "Flour=30;Quartz Crystal=5;Silicon=12;Storage Cell=2;", names() );

		// click into the search field, type
		avf s = (avf) Loader.screen();
		Loader.clickMouse( s.n + 84, s.o + 8, 0 );
		Loader.typeKey( 's', 31 );
		Loader.typeKey( 'i', 23 );
		assertEquals( "Silicon=12;", names() );
		Loader.typeKey( '\b', 14 );
		Loader.typeKey( '\b', 14 );

		// the sort button steps Name -> Priority -> Size, and the setting is saved
		Loader.pressButton( 0 );
		Loader.pressButton( 0 );
		assertEquals( "Storage Cell=2;Quartz Crystal=5;Silicon=12;Flour=30;", names() );
		Properties saved = new Properties();
		FileInputStream in = new FileInputStream( new File( "target/test-run/" + AppEng.MOD_ID + ".cfg" ) );
		saved.load( in );
		in.close();
		assertEquals( "Size", saved.getProperty( "SortBy" ) );
		Loader.pressButton( 0 ); // back to Name for the other tests
		closeScreen();
	}

	@Test
	public void terminalClickTakesItemsOutAndAStackPutInIsStored()
	{
		int x = 6040;
		TileController tc = network( x, Y, 0, stack( Materials.matSilicon, 12 ) );
		place( Blocks.blkTerminal, x + 2, Y, 0 );
		Loader.tick( 2 );
		open( x + 2, Y, 0 );

		clickScreenSlot( 0, 0 );
		ur hand = player.bJ.n();
		assertTrue( Materials.matSilicon.a( hand ) );
		assertEquals( 12, hand.a );
		assertEquals( 0, stored( tc, Materials.matSilicon ) );
		Loader.tick( 1 );
		assertEquals( "", names() );

		player.bJ.b( new ur( amq.D, 20 ) );
		clickScreenSlot( 3, 0 );
		assertNull( player.bJ.n() );
		assertEquals( 20, stored( tc, new ur( amq.D ) ) );
		Loader.tick( 1 );
		assertEquals( 1, shown().size() );
		assertEquals( 20, shown().get( 0 ).a );
		closeScreen();
	}

	@Test
	public void craftingTerminalCraftsFromTheNetworksItems()
	{
		int x = 6060;
		TileController tc = network( x, Y, 0, stack( Blocks.blkCable, 10 ) );
		place( Blocks.blkCraftingTerminal, x + 2, Y, 0 );
		Loader.tick( 2 );
		open( x + 2, Y, 0 );
		// one cable into the grid's first slot (after 63 network slots and the result slot)
		player.bJ.b( stack( Blocks.blkCable, 1 ) );
		Loader.clickSlot( player, 64, 0, 0 );
		assertTrue( Blocks.blkColorlessCable.a( slot( 63 ) ) );

		// right-click the result: crafts on into the hand, the grid refilled from the network each time
		clickScreenSlot( 63, 1 );
		assertEquals( 0, stored( tc, Blocks.blkCable ) );
		assertTrue( Blocks.blkColorlessCable.a( player.bJ.n() ) );
		assertEquals( 11, player.bJ.n().a );
		assertNull( slot( 64 ) );
		player.bJ.b( null );
		closeScreen();
	}

	@Test
	public void craftingRequestScreenAsksTheControllerForTheTypedCount()
	{
		int x = 6140;
		TileController tc = network( x, Y, 0 );
		// a pattern for the colourless cable in an assembler on the network
		assembler( x + 2, Y, 0, encode( x, Y, 5, stack( Blocks.blkCable, 1 ) ) );
		place( Blocks.blkTerminal, x + 3, Y, 0 );
		Loader.tick( 2 );

		// the craftable entry opens the request screen, which gets the item from the server's container
		open( x + 3, Y, 0 );
		assertEquals( 0, shown().get( 0 ).a );
		clickScreenSlot( 0, 0 );
		assertTrue( Loader.screen() instanceof appeng.me.gui.GuiCrafting );
		Loader.typeKey( '\b', 14 );
		Loader.typeKey( '7', 8 );
		assertTrue( Loader.pressButton( "Begin" ) );
		closeScreen();
		assertEquals( 7, tc.getJobStatus( Blocks.blkColorlessCable ).Target.a );
	}

	@Test
	public void priorityScreenSetsThePriorityTheChestKeeps() throws Exception
	{
		int x = 6080;
		place( Blocks.blkChest, x, Y, 0 );
		player.sneaking = true;
		Loader.rightClickBlock( player, stack( Items.toolQuartzWrench, 1 ), x, Y, 0, 1 );
		player.sneaking = false;
		Loader.tick( 1 );
		assertTrue( Loader.pressButton( "+10" ) );
		assertTrue( Loader.pressButton( "+1" ) );
		closeScreen();
		Loader.tick( 1 );
		world.reloadChunk( x >> 4, 0 );
		assertEquals( 11, ((IPriorityTile) world.q( x, Y, 0 )).getPriority() );
	}

	@Test
	public void preformatterButtonFormatsTheCell()
	{
		int x = 6100;
		place( Blocks.blkPreformatter, x, Y, 0 );
		open( x, Y, 0 );
		player.bJ.b( Items.itemCell1k.l() );
		Loader.clickSlot( player, 0, 0, 0 );
		player.bJ.b( Materials.matSilicon.l() );
		Loader.clickSlot( player, 1, 0, 0 );
		player.bJ.b( null );
		avf s = (avf) Loader.screen();
		Loader.clickMouse( s.n + 84, s.o + 32, 0 );
		for (char c : "Si".toCharArray())
			Loader.typeKey( c, 0 );
		assertTrue( Loader.pressButton( "Format" ) );

		IMEInventoryHandler cell = AppEngCellRegistry.getCellHandler( slot( 0 ) );
		assertTrue( cell.isPreformatted() );
		assertEquals( "Si", cell.getName() );
		assertEquals( 1, cell.getPreformattedItems().size() );
		assertTrue( Materials.matSilicon.a( (ur) cell.getPreformattedItems().get( 0 ) ) );

		// with no type chosen, Format leaves the cell unformatted: it takes any item again
		Loader.clickSlot( player, 1, 0, 0 );
		assertTrue( Loader.pressButton( "Format" ) );
		cell = AppEngCellRegistry.getCellHandler( slot( 0 ) );
		assertFalse( cell.isPreformatted() );
		assertNull( cell.addItems( new ur( amq.z, 3 ) ) );
		closeScreen();
	}

	@Test
	public void preformatterShowsTheNameOfAFormattedCellPutBack() throws Exception
	{
		int x = 6160;
		place( Blocks.blkPreformatter, x, Y, 0 );
		avf s = open( x, Y, 0 );
		ur[] in = { Items.itemCell4k.l(), Materials.matFlour.l(), Materials.matQuartz.l(), Materials.matSilicon.l() };
		for (int i = 0; i < in.length; i++)
		{
			player.bJ.b( in[i] );
			Loader.clickSlot( player, i, 0, 0 );
		}
		player.bJ.b( null );
		Loader.clickMouse( s.n + 84, s.o + 32, 0 );
		for (char c : "Farm".toCharArray())
			Loader.typeKey( c, 0 );
		assertTrue( Loader.pressButton( "Format" ) );
		Loader.clickSlot( player, 0, 0, 0 );
		ur cell = player.bJ.n();
		player.bJ.b( null );
		closeScreen();

		// put into another preformatter, whose screen has not seen the cell yet
		place( Blocks.blkPreformatter, x + 1, Y, 0 );
		open( x + 1, Y, 0 );
		player.bJ.b( cell );
		Loader.clickSlot( player, 0, 0, 0 );
		closeScreen();
		GuiPreformatter g = (GuiPreformatter) open( x + 1, Y, 0 );
		assertNotNull( ((sr) g.container.c.get( 0 )).c() );
		g.snagNameFromCell(); // as the screen's draw does when its cell slot changes
		Field f = GuiPreformatter.class.getDeclaredField( "nameField" );
		f.setAccessible( true );
		assertEquals( "Farm", ((atn) f.get( g )).b() );
		closeScreen();
	}

	@Test
	public void spaceClickPacketMovesEveryLikeStackOfTheClickedSlotsGroup() throws Exception
	{
		int x = 6120;
		place( Blocks.blkInterface, x, Y, 0 );
		open( x, Y, 0 );
		int hotbar = player.bL.c.size() - 9;
		// a ghost stack in an export setting slot (9) is no real item: space-clicking it moves nothing
		player.bJ.b( new ur( amq.E, 10 ) );
		Loader.clickSlot( player, 9, 0, 0 );
		player.bJ.b( null );
		spaceClick( 9, 2 );
		for (int i = 0; i < 8; i++)
			assertNull( ((la) world.q( x, Y, 0 )).a( i ) );

		for (int i = 0; i < 3; i++)
			player.bJ.a[i] = new ur( amq.D, 10 );
		spaceClick( hotbar + 1, 0 );

		int moved = 0;
		for (int i = 0; i < 8; i++)
			moved += ((la) world.q( x, Y, 0 )).a( i ) == null ? 0 : ((la) world.q( x, Y, 0 )).a( i ).a;
		assertEquals( 30, moved );
		for (int i = 0; i < 3; i++)
			assertNull( player.bJ.a[i] );
		closeScreen();
	}

	// what the screen sends for a space-click on a slot of the kind given
	private static void spaceClick(int slot, int kind) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream( bytes );
		data.writeInt( 14 );
		data.writeInt( slot );
		data.writeByte( kind );
		PacketDispatcher.sendPacketToServer( new di( "AX2AppEng.net", bytes.toByteArray() ) );
	}
}
