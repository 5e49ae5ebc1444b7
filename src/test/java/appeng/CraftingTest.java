/*
 * Tests crafting by building small networks with the ModTest helpers (network, assembler, encode,
 * place, putInto, stored). Each test drives the network as a player would: right-click blocks,
 * click slots and press buttons, then run Loader.tick and check storage, job lists and screen
 * slots. Most tests use the storage-segment recipe from segmentGrid, and segmentIngredients
 * supplies exact materials for a given number of crafts. Tests work at separate x coordinates.
 */
package appeng;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import appeng.api.Blocks;
import appeng.api.InterfaceCraftingRequest;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.me.container.ContainerAssembler;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.tile.TileController;
import appeng.me.tile.TileInterface;
import appeng.slot.SlotME;
import cpw.mods.fml.common.Loader;
import unnamed.amq;
import unnamed.anm;
import unnamed.avf;
import unnamed.px;
import unnamed.sr;
import unnamed.up;
import unnamed.ur;

/** Crafting: pattern encoder, patterns, assembler and its chamber, interface, requests and monitor. */
public class CraftingTest extends ModTest
{
	// the recipe most tests use: a storage segment (glass is one of the game's own blocks)
	static ur[] segmentGrid()
	{
		// Four r sit in the corners, c is top middle, x fills the other three edges and g is the
		// centre, so one craft takes 4, 1, 3 and 1.
		ur r = new ur( up.aC ), c = Materials.matProcessorBasic, x = Materials.matStorageCell, g = new ur( amq.P );
		return new ur[] { r, c, r, x, g, x, r, x, r };
	}

	static ur[] segmentIngredients(int crafts, boolean glass)
	{
		// Ingredients scale with crafts; e.g. crafts 2 gives 8, 2, 6 and 2 of glass. With glass
		// false the glass stack has a 0, so a request for the segment waits for it.
		return new ur[] { new ur( up.aC, 4 * crafts ), stack( Materials.matProcessorBasic, crafts ), stack( Materials.matStorageCell, 3 * crafts ), new ur( amq.P, glass ? crafts : 0 ) };
	}

	/** Opens the terminal at x,y,z, clicks the craftable item there and asks for count of it. */
	static void request(int x, int y, int z, ur what, int count)
	{
		// The first SlotME slot that passes what.a(slot(s)) is clicked, then +1 is pressed count
		// minus one times, so count 1 presses nothing.
		Loader.tick( 1 );
		Loader.rightClickBlock( player, null, x, y, z, 1 );
		int found = -1;
		for (int s = 0; s < player.bL.c.size() && found < 0; s++)
			if ( player.bL.c.get( s ) instanceof SlotME && what.a( slot( s ) ) )
				found = s;
		assertTrue( "the terminal offers to craft it", found >= 0 );
		Loader.clickSlot( player, found, 0, 0 );
		for (int n = 1; n < count; n++)
			Loader.pressButton( "+1" );
		// Begin must return true, or the request was not accepted.
		assertTrue( Loader.pressButton( "Begin" ) );
		player.i();
	}

	@Test
	public void encoderWritesTheRecipeOntoABlankPattern()
	{
		ur pattern = encode( 3000, 65, 0, segmentGrid() );
		IAssemblerPattern p = Util.getAssemblerPattern( pattern );
		assertTrue( p.isEncoded() );
		assertTrue( Materials.matStorageSegment.a( p.getOutput() ) );
		// The c values follow the grid's layout, with equal numbers wherever segmentGrid repeats
		// an ingredient.
		assertTrue( Arrays.equals( new int[] { 264, 4616, 264, 4616, 13, 4616, 264, 4616, 264 }, ids( p.getCraftingMatrix() ) ) );
		List tip = new java.util.ArrayList();
		pattern.b().a( pattern, player, tip, false );
		assertEquals( "With 4 " + new ur( up.aC ).r(), tip.get( 1 ) );

		// taking an ingredient out of the grid clears the result
		Loader.rightClickBlock( player, null, 3000, 65, 0, 1 );
		// Putting the nine grid stacks into slots 0 to 8 makes slot 9 show the segment.
		for (int s = 0; s < 9; s++)
		{
			player.bJ.b( segmentGrid()[s] );
			Loader.clickSlot( player, s, 0, 0 );
		}
		player.bJ.b( null );
		assertTrue( Materials.matStorageSegment.a( slot( 9 ) ) );
		// Clicking the centre slot takes the glass out, which empties slot 9.
		Loader.clickSlot( player, 4, 0, 0 );
		assertNull( slot( 9 ) );
		player.i();
	}

	@Test
	public void closingTheEncoderGivesBackItsPatternOrDropsIt()
	{
		place( Blocks.blkPatternEncoder, 3510, 65, 0 );
		// main is the player's own slot array, so fill and the later arraycopy change the
		// inventory in place, and kept holds what is restored at the end.
		ur[] main = player.bJ.a, kept = main.clone();
		Arrays.fill( main, null );
		// With every slot emptied, the blank pattern ends up in main[0].
		putInto( 3510, 65, 0, 10, Materials.matBlankPattern.l() );
		assertTrue( Materials.matBlankPattern.a( main[0] ) );
		// with a full inventory it drops at the player
		Loader.rightClickBlock( player, null, 3510, 65, 0, 1 );
		player.bJ.b( Materials.matBlankPattern.l() );
		Loader.clickSlot( player, 10, 0, 0 );
		// Every slot then holds 64 of amq.P, so on closing the pattern has no room and turns up as
		// the next entity.
		for (int s = 0; s < main.length; s++)
			main[s] = new ur( amq.P, 64 );
		// The count before closing is the index the dropped item takes.
		int spawned = world.entities.size();
		player.i();
		assertTrue( Materials.matBlankPattern.a( ((px) world.entities.get( spawned )).d() ) );
		System.arraycopy( kept, 0, main, 0, main.length );
	}

	/**
	 * Reads c from each entry in order; every entry must be non-null.
	 */
	static int[] ids(ur[] grid)
	{
		int[] out = new int[grid.length];
		for (int x = 0; x < grid.length; x++)
			out[x] = grid[x].c;
		return out;
	}

	@Test
	public void assemblerCraftsARequestIntoStorage()
	{
		ur pattern = encode( 3010, 65, 5, segmentGrid() );
		// Exact materials for two crafts, glass included, so a full job leaves no glass or up.aC
		// behind.
		TileController tc = network( 3010, 65, 0, segmentIngredients( 2, true ) );
		assembler( 3012, 65, 0, pattern );
		place( Blocks.blkTerminal, 3013, 65, 0 );
		request( 3013, 65, 0, Materials.matStorageSegment, 2 );
		Loader.tick( 10 );
		assertEquals( 2, stored( tc, Materials.matStorageSegment ) );
		assertEquals( 0, stored( tc, new ur( amq.P ) ) );
		assertEquals( 0, stored( tc, new ur( up.aC ) ) );
		assertTrue( tc.getJobList().isEmpty() );
	}

	/** A network at x whose terminal (x + 3) requests a segment while the glass it needs is missing. */
	static TileController waitingForGlass(int x)
	{
		ur pattern = encode( x, 65, 5, segmentGrid() );
		TileController tc = network( x, 65, 0, segmentIngredients( 1, false ) );
		assembler( x + 2, 65, 0, pattern );
		place( Blocks.blkTerminal, x + 3, 65, 0 );
		request( x + 3, 65, 0, Materials.matStorageSegment, 1 );
		// 40 ticks give the job time to find that the glass is missing.
		Loader.tick( 40 );
		return tc;
	}

	@Test
	public void requestMissingAnIngredientSaysWhatAndWaits()
	{
		TileController tc = waitingForGlass( 3020 );
		List missing = tc.getJobStatus( Materials.matStorageSegment ).Missing;
		assertEquals( 1, missing.size() );
		assertTrue( new ur( amq.P ).a( (ur) missing.get( 0 ) ) );
		assertEquals( 0, stored( tc, Materials.matStorageSegment ) );
		assertEquals( 4, stored( tc, new ur( up.aC ) ) ); // nothing was used up
		// the glass put in through the terminal lets the job go on
		putInto( 3023, 65, 0, 0, new ur( amq.P ) );
		Loader.tick( 5 );
		assertEquals( 1, stored( tc, Materials.matStorageSegment ) );
		assertTrue( tc.getJobList().isEmpty() );
	}

	@Test
	public void itemsAStorageBusAnnouncesLetAWaitingJobGoOn()
	{
		TileController tc = waitingForGlass( 3500 );
		place( Blocks.blkStorageBus, 3499, 65, 0 );
		anm chest = new anm();
		world.a( 3499, 66, 0, chest );
		// With the chest empty the job still lists one missing item; glass put straight into the
		// chest then lets it finish within 50 ticks.
		Loader.tick( 10 );
		assertEquals( 1, tc.getJobStatus( Materials.matStorageSegment ).Missing.size() );
		chest.a( 0, new ur( amq.P ) );
		Loader.tick( 50 );
		assertEquals( 1, stored( tc, Materials.matStorageSegment ) );
		assertTrue( tc.getJobList().isEmpty() );
	}

	@Test
	public void monitorListsARunningJobAndCancelsIt()
	{
		ur pattern = encode( 3030, 65, 5, segmentGrid() );
		TileController tc = network( 3030, 65, 0, segmentIngredients( 3, true ) );
		assembler( 3032, 65, 0, pattern );
		place( Blocks.blkTerminal, 3033, 65, 0 );
		place( Blocks.blkCraftingMonitor, 3034, 65, 0 );
		Loader.tick( 2 );
		request( 3033, 65, 0, Materials.matStorageSegment, 3 );
		Loader.rightClickBlock( player, null, 3034, 65, 0, 1 );
		assertTrue( player.bL instanceof ContainerCraftingMonitor );
		// One tick in, slot 0 shows the segment job; a click with last argument 1 removes it, so
		// only the one segment already made stays in storage.
		Loader.tick( 1 ); // one of three made
		ur job = slot( 0 );
		assertTrue( Materials.matStorageSegment.a( job ) );
		Loader.clickSlot( player, 0, 0, 1 );
		assertNull( slot( 0 ) );
		player.i();
		Loader.tick( 10 );
		assertTrue( tc.getJobList().isEmpty() );
		assertEquals( 1, stored( tc, Materials.matStorageSegment ) );
	}

	@Test
	public void monitorCancelsAJobsMissingIngredient()
	{
		waitingForGlass( 3540 );
		place( Blocks.blkCraftingMonitor, 3544, 65, 0 );
		Loader.tick( 2 );
		Loader.rightClickBlock( player, null, 3544, 65, 0, 1 );
		// Slot 28 holds the missing ingredient, here the glass.
		assertTrue( new ur( amq.P ).a( slot( 28 ) ) );
		Loader.clickSlot( player, 28, 0, 1 ); // shift-click on the missing glass
		assertNull( slot( 28 ) );
		player.i();
	}

	@Test
	public void monitorShowsAWaitingJobAndWhatItMisses()
	{
		ur pattern = encode( 3520, 65, 15, segmentGrid() );
		network( 3520, 65, 10, segmentIngredients( 1, false ) );
		place( Blocks.blkCraftingMonitor, 3519, 65, 10 );
		place( Blocks.blkInterface, 3520, 65, 9 );
		assembler( 3520, 65, 12, pattern ); // not joined yet
		Loader.tick( 2 );
		Loader.rightClickBlock( player, null, 3520, 65, 9, 1 );
		player.bJ.b( Materials.matStorageSegment.l() );
		Loader.clickSlot( player, 9, 0, 0 ); // the interface keeps one segment
		player.bJ.b( null );
		player.i();
		// open while a cable joins the assembler and the interface's job begins, then opened while it waits
		for (int open = 0; open < 2; open++)
		{
			Loader.rightClickBlock( player, null, 3519, 65, 10, 1 );
			if ( open == 0 )
				place( Blocks.blkCable, 3520, 65, 11 );
			Loader.tick( 5 );
			// Both the container in player.bL and the container of the screen from Loader.screen()
			// must show the job in slot 0 and the glass in slot 28.
			for (List<sr> slots : Arrays.asList( (List<sr>) player.bL.c, (List<sr>) ((avf) Loader.screen()).container.c ))
			{
				assertTrue( Materials.matStorageSegment.a( slots.get( 0 ).c() ) );
				assertTrue( new ur( amq.P ).a( slots.get( 28 ).c() ) );
			}
			player.i();
		}
	}

	@Test
	public void chamberOpensItsScreenOnlyWhenComplete()
	{
		ur pattern = encode( 3040, 65, 5, segmentGrid() );
		// Builds a 3x3x3 chamber with the assembler at the centre and an accelerator in one
		// corner. The corner at 3042, 67, 2 is left open, so the first right-click fails.
		for (int y = 65; y < 68; y++)
			for (int x = 3040; x < 3043; x++)
				for (int z = 0; z < 3; z++)
					if ( x == 3041 && y == 66 && z == 1 )
						assembler( x, y, z, pattern );
					else if ( x != 3042 || y != 67 || z != 2 )
						place( y == 65 && x == 3040 && z == 0 ? Blocks.blkCraftingAccelerator : Blocks.blkAssemblerFieldWall, x, y, z );
		assertFalse( Loader.rightClickBlock( player, null, 3040, 65, 1, 1 ) );
		assertNull( player.bL );
		place( Blocks.blkHeatVent, 3042, 67, 2 );
		// With the heat vent in that corner the chamber is complete and opens.
		assertTrue( Loader.rightClickBlock( player, null, 3040, 65, 1, 1 ) );
		assertTrue( player.bL instanceof ContainerAssembler );
		assertTrue( Util.getAssemblerPattern( slot( 0 ) ).isEncoded() );
		player.i();
	}

	@Test
	public void chamberCpuCraftsOnceMoreEachTick()
	{
		ur pattern = encode( 3090, 65, 5, segmentGrid() );
		TileController tc = network( 3090, 65, 0, segmentIngredients( 6, true ) );
		place( Blocks.blkTerminal, 3089, 65, 0 );
		for (int y = 65; y < 68; y++)
			for (int x = 3092; x < 3095; x++)
				for (int z = 0; z < 3; z++)
					if ( x == 3093 && y == 66 && z == 1 )
						assembler( x, y, z, pattern );
					else
						place( y == 65 && x == 3094 && z == 2 ? Blocks.blkCraftingAccelerator : Blocks.blkAssemblerFieldWall, x, y, z );
		// Six crafts are asked for; one tick stores 2 and three more store 5.
		request( 3089, 65, 0, Materials.matStorageSegment, 6 );
		Loader.tick( 1 );
		assertEquals( 2, stored( tc, Materials.matStorageSegment ) );
		Loader.tick( 3 ); // the CPU is busy for four ticks
		assertEquals( 5, stored( tc, Materials.matStorageSegment ) );
	}

	@Test
	public void interfaceKeepsItsStockWhileStorageHasIt()
	{
		TileController tc = network( 3050, 65, 0, new ur( up.aC, 20 ) );
		place( Blocks.blkInterface, 3050, 65, 1 );
		Loader.tick( 2 );
		// other mods ask for the room left, all of it (-1) or up to a limit
		TileInterface ti = (TileInterface) world.q( 3050, 65, 1 );
		// -1 asks for all free room, while a limit of 10 caps the answer at 10.
		assertTrue( ti.apiCurrentAvailableSpace( new ur( up.aC ), -1 ) > 10 );
		assertEquals( 10, ti.apiCurrentAvailableSpace( new ur( up.aC ), 10 ) );
		Loader.rightClickBlock( player, null, 3050, 65, 1, 1 );
		player.bJ.b( new ur( up.aC, 8 ) );
		Loader.clickSlot( player, 9, 0, 0 ); // the first export setting
		player.bJ.b( null );
		Loader.tick( 40 );
		// The interface holds 8 in slot 17, and storage drops from 20 to 12.
		assertEquals( 8, slot( 17 ).a );
		assertEquals( 12, stored( tc, new ur( up.aC ) ) );
		// Each round clicks slot 17 and runs 40 ticks; the slot refills with 8 from the 12 in
		// storage, then with the last 4.
		for (int round = 0; round < 2; round++)
		{
			Loader.clickSlot( player, 17, 0, 0 ); // take them all out
			player.bJ.b( null );
			Loader.tick( 40 );
		}
		assertEquals( 4, slot( 17 ).a ); // 12 left in storage: 8, then the last 4
		assertEquals( 0, stored( tc, new ur( up.aC ) ) );
		player.i();
	}

	@Test
	public void interfaceRequestScalesIngredientsByCrafts()
	{
		ur c = Blocks.blkColorlessCable, d = new ur( up.aW, 1, 4 );
		ur pattern = encode( 3060, 65, 5, c, c, c, c, d, c, c, c, c );
		network( 3060, 65, 0 );
		place( Blocks.blkInterface, 3060, 65, 1 );
		putInto( 3060, 65, 1, 0, pattern );
		Loader.tick( 40 );
		TileInterface ti = (TileInterface) world.q( 3060, 65, 1 );
		// 8 cables a craft: 10 cables take 2 crafts
		InterfaceCraftingRequest icr = ti.requestCrafting( stack( Blocks.blkCable, 10 ), true );
		// Two kinds are used: d at one per craft gives 2, and c at eight per craft gives 16.
		assertEquals( 2, icr.UsedMaterials.size() );
		for (ur is : (List<ur>) icr.UsedMaterials)
			assertEquals( is.c == d.c ? 2 : 16, is.a );
	}
}
