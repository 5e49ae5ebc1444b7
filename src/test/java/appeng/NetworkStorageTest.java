/*
 * Builds small networks from the mod's blocks on layer Y and drives them the way a player does: it
 * places blocks, ticks, powers the controller or chest by injecting energy and clicks network
 * slots through the blocks' screens. Each test uses its own x range, spaced 20 or more apart, so
 * the networks do not touch. Most tests keep the same order of steps: place the blocks, tick so
 * they link, power, put a cell in, tick, then click. Results are read back by counting the items
 * in a cell or by checking whether a tile holds a grid.
 */
package appeng;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.ICellHandler;
import appeng.api.Util;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.AppEngCellRegistry;
import appeng.me.MEIInventoryWrapper;
import appeng.me.MEInventoryHandler;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileController;
import appeng.util.InventoryAdaptor;
import buildcraft.api.power.PowerProvider;
import cpw.mods.fml.common.Loader;
import ic2.api.Direction;
import ic2.api.energy.tile.IEnergySink;
import unnamed.agi;
import unnamed.amq;
import unnamed.aoj;
import unnamed.avf;
import unnamed.la;
import unnamed.sr;
import unnamed.up;
import unnamed.ur;
import unnamed.ym;

/** The network and storage: cables, controller, power, cells, drive and chest, as a player uses them. */
public class NetworkStorageTest extends ModTest
{
	static final int Y = 70;

	// a game block that gives redstone power to its neighbours (the stand-ins have none)
	static amq redstone;

	/**
	 * The block is built on the first call and reused by every later call, so block id 4000 is
	 * only created once.
	 */
	static amq redstoneBlock()
	{
		if ( redstone == null )
			redstone = new amq( 4000, agi.e ) {
				public boolean b(ym w, int x, int y, int z, int side)
				{
					// It answers true for every position and side.
					return true;
				}
			};
		return redstone;
	}

	// what IC2's energy net does for a sink next to a generator
	static void power(int x, int y, int z)
	{
		((IEnergySink) world.q( x, y, z )).injectEnergy( Direction.XN, 2000 );
	}

	// on the open screen, picks up the stack from the player's hotbar
	static void pickUp(ur item)
	{
		Loader.hold( player, item );
		// The index counts back nine slots from the end of the open container's slot list and adds
		// bJ.c. For example, with 45 slots and bJ.c equal to 2, the index is 45 − 9 + 2 = 38.
		Loader.clickSlot( player, player.bL.c.size() - 9 + player.bJ.c, 0, 0 );
	}

	// on the block's screen, clicks a network slot holding the stack (null: with an empty hand); returns the hand
	static ur networkClick(int x, int y, int z, int slot, ur put)
	{
		Loader.rightClickBlock( player, null, x, y, z, 1 );
		// If the click opened no container, no slot can be clicked, so the stack given is handed
		// back untouched as what stays in the hand.
		if ( player.bL == null )
			return put;
		// One tick lets the screen's network slots fill before the click.
		Loader.tick( 1 );
		if ( put != null )
			pickUp( put );
		Loader.clickSlot( player, slot, 0, 0 );
		// The hand is read, emptied and the screen closed. A null return means the network took
		// the whole stack.
		ur hand = player.bJ.n();
		player.bJ.b( null );
		player.i();
		return hand;
	}

	static long stored(la inv, int slot)
	{
		// Counts the items stored in the cell held in that slot of the inventory.
		return AppEngCellRegistry.getCellHandler( inv.a( slot ) ).storedItemCount();
	}

	static boolean onGrid(int x, int y, int z)
	{
		// A tile counts as joined when it holds a grid.
		return ((IGridTileEntity) world.q( x, y, z )).getGrid() != null;
	}

	@Test
	public void driveNetworkStoresItemsAndKeepsThemAfterReload() throws Exception
	{
		int x = 2000, z = 2;
		place( Blocks.blkController, x, Y, z );
		place( Blocks.blkCable, x + 1, Y, z );
		place( Blocks.blkDrive, x + 2, Y, z );
		place( Blocks.blkTerminal, x + 1, Y, z + 1 );
		Loader.tick( 2 );
		power( x, Y, z );
		putInto( x + 2, Y, z, 0, stack( Items.itemCell1k, 1 ) );
		Loader.tick( 2 );

		// A null hand means all ten items were taken, and the drive's cell must then hold exactly
		// ten.
		assertNull( networkClick( x + 1, Y, z + 1, 0, new ur( amq.z, 10 ) ) );
		assertEquals( 10, stored( (la) world.q( x + 2, Y, z ), 0 ) );

		// Chunk coordinates are block coordinates shifted right by 4, so 2000 >> 4 = 125 and 2 >>
		// 4 = 0.
		world.reloadChunk( x >> 4, z >> 4 );
		Loader.tick( 2 );
		power( x, Y, z );
		Loader.tick( 2 );
		ur back = networkClick( x + 1, Y, z + 1, 0, null );
		assertEquals( amq.z.cm, back.c );
		assertEquals( 10, back.a );
	}

	@Test
	public void chestStoresItemsOnItsOwnAndKeepsThemAfterReload() throws Exception
	{
		int x = 2020, z = 2;
		place( Blocks.blkChest, x, Y, z );
		Loader.tick( 2 );
		power( x, Y, z );
		putInto( x, Y, z, 0, stack( Items.itemCell4k, 1 ) );

		// Slot 0 of the chest holds the cell, so slot 1 is used as the network slot.
		assertNull( networkClick( x, Y, z, 1, new ur( amq.D, 7 ) ) );
		world.reloadChunk( x >> 4, z >> 4 );
		Loader.tick( 2 );
		ur back = networkClick( x, Y, z, 1, null );
		assertEquals( amq.D.cm, back.c );
		assertEquals( 7, back.a );
	}

	@Test
	public void networkWithoutControllerOrPowerStoresNothing()
	{
		int z = 20;
		// There are two passes: at x 2000 there is no controller, and at x 2010 a controller sits
		// at 2009 but is never powered. In both passes all ten items stay in the hand.
		for (int x = 2000; x <= 2010; x += 10)
		{
			if ( x == 2010 )
				place( Blocks.blkController, x - 1, Y, z );
			place( Blocks.blkCable, x, Y, z );
			place( Blocks.blkDrive, x + 1, Y, z );
			place( Blocks.blkTerminal, x, Y, z + 1 );
			Loader.tick( 2 );
			putInto( x + 1, Y, z, 0, stack( Items.itemCell1k, 1 ) );
			Loader.tick( 2 );

			ur hand = networkClick( x, Y, z + 1, 0, new ur( amq.z, 10 ) );
			assertEquals( 10, hand.a );
			assertEquals( 0, stored( (la) world.q( x + 1, Y, z ), 0 ) );
		}
	}

	// the code treats a redstone signal as "on": the dark cable joins the network only while powered
	@Test
	public void darkCableJoinsTheNetworkOnlyWithRedstone()
	{
		int x = 2040, z = 2;
		place( Blocks.blkController, x, Y, z );
		place( Blocks.blkDarkCable, x + 1, Y, z );
		place( Blocks.blkDrive, x + 2, Y, z );
		Loader.tick( 3 );
		assertFalse( onGrid( x + 2, Y, z ) );

		// The redstone block is set above the dark cable. Setting id 0 later removes it, so the
		// drive drops off again.
		world.d( x + 1, Y + 1, z, redstoneBlock().cm, 0 );
		Loader.tick( 3 );
		assertTrue( onGrid( x + 2, Y, z ) );

		world.d( x + 1, Y + 1, z, 0, 0 );
		Loader.tick( 3 );
		assertFalse( onGrid( x + 2, Y, z ) );
	}

	@Test
	public void cablesOfDifferentColoursDoNotJoinButColourlessJoinsThem()
	{
		int x = 2060, z = 2;
		place( Blocks.blkController, x, Y, z );
		place( Blocks.blkCable_Colored[0], x + 1, Y, z );
		place( Blocks.blkCable_Colored[1], x + 2, Y, z );
		place( Blocks.blkDrive, x + 3, Y, z );
		Loader.tick( 3 );
		assertTrue( onGrid( x + 1, Y, z ) );
		// The colour 0 cable joins the controller, but the colour 1 cable next to it does not join
		// it, so the drive behind stays off the grid.
		assertFalse( onGrid( x + 3, Y, z ) );

		place( Blocks.blkController, x, Y, z + 4 );
		place( Blocks.blkCable_Colored[0], x + 1, Y, z + 4 );
		// The colourless cable between the two colours is what lets the drive at x + 4 join.
		place( Blocks.blkColorlessCable, x + 2, Y, z + 4 );
		place( Blocks.blkCable_Colored[1], x + 3, Y, z + 4 );
		place( Blocks.blkDrive, x + 4, Y, z + 4 );
		Loader.tick( 3 );
		assertTrue( onGrid( x + 4, Y, z + 4 ) );
	}

	@Test
	public void itemsGoToTheStorageOfHigherPriority()
	{
		int x = 2080, z = 2;
		place( Blocks.blkController, x, Y, z );
		place( Blocks.blkDrive, x + 1, Y, z );
		place( Blocks.blkChest, x + 2, Y, z );
		place( Blocks.blkTerminal, x, Y, z + 1 );
		Loader.tick( 2 );
		power( x, Y, z );
		putInto( x + 1, Y, z, 0, stack( Items.itemCell1k, 1 ) );
		putInto( x + 2, Y, z, 0, stack( Items.itemCell1k, 1 ) );

		// sneak-click the far chest with a wrench: its priority screen; raise it by ten
		player.sneaking = true;
		Loader.rightClickBlock( player, stack( Items.toolQuartzWrench, 1 ), x + 2, Y, z, 1 );
		player.sneaking = false;
		// The sneak-click with the wrench has opened the chest's priority screen, which this
		// button acts on.
		assertTrue( Loader.pressButton( "+10" ) );
		player.i();
		Loader.tick( 2 );

		assertNull( networkClick( x, Y, z + 1, 0, new ur( amq.z, 10 ) ) );
		assertEquals( 0, stored( (la) world.q( x + 1, Y, z ), 0 ) );
		// With the chest's priority raised, all ten items go to the chest's cell and none go to
		// the drive, which is nearer.
		assertEquals( 10, stored( ((TileChest) world.q( x + 2, Y, z )).cellinv, 0 ) );
	}

	@Test
	public void removingACableCutsTheNetworkAndPlacingItJoinsIt()
	{
		int x = 2100, z = 2;
		place( Blocks.blkController, x, Y, z );
		place( Blocks.blkCable, x + 1, Y, z );
		place( Blocks.blkDrive, x + 2, Y, z );
		Loader.tick( 3 );
		assertTrue( onGrid( x + 2, Y, z ) );
		Loader.breakBlock( player, null, x + 1, Y, z );
		Loader.tick( 3 );
		assertFalse( onGrid( x + 2, Y, z ) );
		place( Blocks.blkCable, x + 1, Y, z );
		Loader.tick( 3 );
		assertTrue( onGrid( x + 2, Y, z ) );
	}

	// placed sneaking, the bus faces the controller clicked, and its face takes no cable
	@Test
	public void storageBusJoinsTheNetworkOnlyBesideItsFace()
	{
		int x = 2120, z = 2;
		place( Blocks.blkController, x, Y, z );
		Loader.tick( 2 );
		player.sneaking = true;
		try
		{
			// The bus is placed above the controller, and the first check shows it stays off the
			// grid there. The two cables then give it a path through a side that is not its face.
			place( Blocks.blkStorageBus, x, Y + 1, z );
		}
		finally
		{
			player.sneaking = false;
		}
		Loader.tick( 3 );
		assertFalse( onGrid( x, Y + 1, z ) );
		place( Blocks.blkCable, x + 1, Y, z );
		place( Blocks.blkCable, x + 1, Y + 1, z );
		Loader.tick( 3 );
		assertTrue( onGrid( x, Y + 1, z ) );
	}

	@Test
	public void fullCellRefusesMoreItemsAndTypes()
	{
		// 1k: 1024 bytes, 8 per type, 8 items a byte
		IMEInventoryHandler cell = AppEngCellRegistry.getCellHandler( stack( Items.itemCell1k, 1 ) );
		// Storing one type costs 8 bytes, which leaves 1016 bytes × 8 = 8128 items. Of the 9000
		// offered, 9000 − 8128 = 872 come back.
		assertEquals( 872, cell.addItems( new ur( amq.z, 9000, 0 ) ).a );
		assertEquals( 1024, cell.usedBytes() );
		// The cell is full, so the single item of a new type comes back whole.
		assertEquals( 1, cell.addItems( new ur( amq.D, 1, 0 ) ).a );

		// at most 63 types, even with bytes left
		IMEInventoryHandler big = AppEngCellRegistry.getCellHandler( stack( Items.itemCell64k, 1 ) );
		for (int d = 0; d < 63; d++)
			assertNull( big.addItems( new ur( amq.z.cm, 1, d ) ) );
		assertEquals( 1, big.addItems( new ur( amq.z.cm, 1, 63 ) ).a );
	}

	@Test
	public void cellShowsItsUseAndOnlyAnEmptyCellIsTakenApart()
	{
		ur full = stack( Items.itemCell1k, 1 );
		AppEngCellRegistry.getCellHandler( full ).addItems( new ur( amq.z, 16 ) );
		List lines = full.a( player, false );
		// Sixteen items take 8 bytes for the type plus 16 / 8 = 2 bytes, which gives 10 bytes.
		assertTrue( lines.contains( "10 of 1024 Bytes Used" ) );
		assertTrue( lines.contains( "1 of 63 Types" ) );

		player.sneaking = true;
		try
		{
			// A sneak-use on a cell that holds items returns the very same stack. Only the empty
			// cell below is turned into a housing, with its part going into the inventory.
			assertSame( full, Loader.useItem( player, full ) );
			ur housing = Loader.useItem( player, stack( Items.itemCell1k, 1 ) );
			assertTrue( housing.a( Materials.matStorageCellHouseing ) );
			boolean gotPart = false;
			for (ur s : player.bJ.a)
				gotPart |= s != null && s.a( Materials.matStorageCell );
			assertTrue( gotPart );
		}
		finally
		{
			player.sneaking = false;
			Loader.hold( player, null );
		}
	}

	// an engine's MJ waits in the buffers until the next tick takes it in
	@Test
	public void storedPowerAndMjBuffersComeBackAfterReload() throws Exception
	{
		int x = 2400, z = 2;
		place( Blocks.blkController, x, Y, z );
		place( Blocks.blkChest, x + 3, Y, z );
		Loader.tick( 2 );
		TileController tc = (TileController) world.q( x, Y, z );
		tc.injectEnergy( Direction.XN, 1000 );
		Loader.tick( 2 );
		int before = (int) tc.storedPower;
		// After 1000 units are injected and two ticks pass, the store must exceed 1900. Its
		// integer part is the value compared after the reload.
		assertTrue( before > 1900 );
		((PowerProvider) tc.getPowerProvider()).receiveEnergy( 200 );
		((PowerProvider) ((TileChest) world.q( x + 3, Y, z )).getPowerProvider()).receiveEnergy( 90 );

		// No tick runs between the energy arriving and the reload, so the buffers still hold it
		// and must be restored exactly, with a delta of 0.
		world.reloadChunk( x >> 4, z >> 4 );
		tc = (TileController) world.q( x, Y, z );
		assertEquals( before, (int) tc.storedPower );
		assertEquals( 200, ((PowerProvider) tc.getPowerProvider()).energyStored, 0 );
		assertEquals( 90, ((PowerProvider) ((TileChest) world.q( x + 3, Y, z )).getPowerProvider()).energyStored, 0 );
	}

	@Test
	public void openTerminalShowsNothingOnceTheNetworkRunsOutOfPower()
	{
		int x = 2420, z = 2;
		place( Blocks.blkController, x, Y, z );
		place( Blocks.blkDrive, x + 1, Y, z );
		place( Blocks.blkTerminal, x, Y, z + 1 );
		Loader.tick( 2 );
		ur cell = stack( Items.itemCell1k, 1 );
		AppEngCellRegistry.getCellHandler( cell ).addItems( new ur( amq.z, 10 ) );
		putInto( x + 1, Y, z, 0, cell );
		((IEnergySink) world.q( x, Y, z )).injectEnergy( Direction.XN, 50 );
		Loader.tick( 2 );

		Loader.rightClickBlock( player, null, x, Y, z + 1, 1 );
		Loader.tick( 1 );
		assertEquals( 1, shown().size() );
		Loader.tick( 40 );
		assertTrue( shown().isEmpty() );
		avf screen = (avf) Loader.screen();
		sr first = (sr) screen.container.c.get( 0 );
		// The click is aimed at the first slot's screen position, offset by the screen's n and o.
		// It must pick up nothing, and the ten items stay in the cell.
		Loader.clickMouse( screen.n + first.h, screen.o + first.i, 0 );
		assertNull( player.bJ.n() );
		player.i();
		assertEquals( 10, stored( (la) world.q( x + 1, Y, z ), 0 ) );
	}

	@Test
	public void itemsTheNetworkRefusesCostNoPower()
	{
		int x = 2440, z = 2;
		place( Blocks.blkController, x, Y, z );
		place( Blocks.blkTerminal, x, Y, z + 1 );
		Loader.tick( 2 );
		power( x, Y, z );
		Loader.tick( 2 );
		Loader.rightClickBlock( player, null, x, Y, z + 1, 1 );
		pickUp( new ur( amq.z, 5 ) );
		TileController tc = (TileController) world.q( x, Y, z );
		float before = tc.storedPower;
		Loader.clickSlot( player, 0, 0, 0 );
		assertEquals( 5, player.bJ.n().a );
		// With no drive on the network, the five items come back and stored power is unchanged to
		// within 0.001.
		assertEquals( before, tc.storedPower, 0.001 );
		player.bJ.b( null );
		player.i();

		// a powered chest without a cell takes nothing, and the items stay in the hand
		place( Blocks.blkChest, x + 2, Y, z );
		Loader.tick( 2 );
		power( x + 2, Y, z );
		assertEquals( 7, networkClick( x + 2, Y, z, 1, new ur( amq.D, 7 ) ).a );
	}

	@Test
	public void rayHitsACableOnlyThroughWhatItFills()
	{
		int x = 2480, z = 2;
		place( Blocks.blkCable, x, Y, z );
		amq block = amq.p[world.a( x, Y, z )];
		// A vertical ray through the cable's centre hits it. The same ray taken 0.1 in from the
		// corner misses, because it passes only through space the cable does not fill.
		assertEquals( 1, block.a( world, x, Y, z, at( x + 0.5, Y + 2, z + 0.5 ), at( x + 0.5, Y - 1, z + 0.5 ) ).e );
		assertNull( block.a( world, x, Y, z, at( x + 0.1, Y + 2, z + 0.1 ), at( x + 0.1, Y - 1, z + 0.1 ) ) );
	}

	static aoj at(double x, double y, double z)
	{
		// Builds the ray's end point from the three coordinates given.
		aoj v = new aoj();
		v.a = x;
		v.b = y;
		v.c = z;
		return v;
	}

	// another mod's cell, whose handler keeps its items in an inventory of its own
	@Test
	public void anotherModsCellServesInADrive()
	{
		final up otherCell = new up( 5020 );
		// The empty 3 by 3 grid serves as the other mod's own inventory. Each handler made below
		// wraps this same store, so the items stay in it between calls.
		final la store = grid();
		Util.getCellRegistry().addCellHandler( new ICellHandler() {
			public boolean isCell(ur is)
			{
				// A stack counts as this cell only when its item id is the id of the new item
				// 5020.
				return is.c == otherCell.cj;
			}

			public IMEInventoryHandler getCellHandler(ur is)
			{
				return new MEInventoryHandler( new MEIInventoryWrapper( store, InventoryAdaptor.getAdaptor( store, null ) ) );
			}
		} );
		int x = 2460, z = 2;
		place( Blocks.blkController, x, Y, z );
		place( Blocks.blkDrive, x + 1, Y, z );
		place( Blocks.blkTerminal, x, Y, z + 1 );
		Loader.tick( 2 );
		power( x, Y, z );
		putInto( x + 1, Y, z, 0, new ur( otherCell ) );
		Loader.tick( 2 );

		assertNull( networkClick( x, Y, z + 1, 0, new ur( amq.z, 10 ) ) );
		// The ten items land in the store's first slot instead of in a cell of this mod.
		assertEquals( 10, store.a( 0 ).a );
	}
}
