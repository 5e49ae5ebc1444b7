package appeng;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.me.AppEngCellRegistry;
import appeng.me.tile.TileController;
import cpw.mods.fml.common.Loader;
import ic2.api.Direction;
import unnamed.amq;
import unnamed.up;
import unnamed.ur;

/** Crafting: pattern encoder, patterns, assembler and its chamber, interface, requests and monitor. */
public class CraftingTest extends ModTest
{
	// the recipe used throughout: a storage segment (glass is a plain game block)
	static ur[] segmentGrid()
	{
		ur r = new ur( up.aC ), c = Materials.matProcessorBasic, x = Materials.matStorageCell, g = new ur( amq.P );
		return new ur[] { r, c, r, x, g, x, r, x, r };
	}

	/** Opens the encoder at x,y,z, lays the grid, puts a blank pattern in and presses Encode; returns the pattern. */
	static ur encode(int x, int y, int z, ur[] grid)
	{
		Loader.rightClickBlock( player, null, x, y, z, 1 );
		for (int s = 0; s < 9; s++)
		{
			player.bJ.b( grid[s] == null ? null : grid[s].l() );
			Loader.clickSlot( player, s, 0, 0 );
		}
		player.bJ.b( Materials.matBlankPattern.l() );
		Loader.clickSlot( player, 10, 0, 0 );
		player.bJ.b( null );
		Loader.screen();
		assertTrue( Loader.pressButton( "Encode" ) );
		return ((unnamed.sr) player.bL.c.get( 10 )).c();
	}

	@Test
	public void encoderWritesTheRecipeOntoABlankPattern()
	{
		place( Blocks.blkPatternEncoder, 3000, 65, 0 );
		ur pattern = encode( 3000, 65, 0, segmentGrid() );
		assertNotNull( pattern );
		IAssemblerPattern p = Util.getAssemblerPattern( pattern );
		assertTrue( p.isEncoded() );
		assertTrue( Materials.matStorageSegment.a( p.getOutput() ) );
		assertEquals( amq.P.cm, p.getCraftingMatrix()[4].c );
	}

	/** Controller at x,65,z with a drive east of it holding a 1k cell filled with the items; powered. */
	static TileController network(int x, int z, ur... items)
	{
		place( Blocks.blkController, x, 65, z );
		place( Blocks.blkDrive, x + 1, 65, z );
		ur cell = Items.itemCell1k.l();
		for (ur is : items)
			assertNull( AppEngCellRegistry.getCellHandler( cell ).addItems( is.l() ) );
		Loader.rightClickBlock( player, null, x + 1, 65, z, 1 );
		player.bJ.b( cell );
		Loader.clickSlot( player, 0, 0, 0 );
		player.bJ.b( null );
		player.i();
		TileController tc = (TileController) world.q( x, 65, z );
		tc.injectEnergy( Direction.XN, 5000 );
		Loader.tick( 2 );
		return tc;
	}

	static ur[] segmentIngredients(int crafts)
	{
		return new ur[] { new ur( up.aC, 4 * crafts ), stack( Materials.matProcessorBasic, crafts ), stack( Materials.matStorageCell, 3 * crafts ), new ur( amq.P, crafts ) };
	}

	/** Opens the terminal at x,y,z, clicks the craftable item there and asks for count of it. */
	static void request(int x, int y, int z, ur what, int count)
	{
		Loader.rightClickBlock( player, null, x, y, z, 1 );
		Loader.tick( 1 );
		int slot = -1;
		for (int s = 0; s < player.bL.c.size() && slot < 0; s++)
			if ( player.bL.c.get( s ) instanceof appeng.slot.SlotME && what.a( ((unnamed.sr) player.bL.c.get( s )).c() ) )
				slot = s;
		assertTrue( "craftable item shown", slot >= 0 );
		Loader.clickSlot( player, slot, 0, 0 );
		Loader.screen();
		for (int n = 1; n < count; n++)
			Loader.pressButton( "+1" );
		System.out.println("DBG screen " + Loader.screen() + " cont " + player.bL + " gci0 " + ((unnamed.sr)((appeng.gui.AppEngGui)Loader.screen()).gci.c.get(0)).c());
		assertTrue( Loader.pressButton( "Begin" ) );
	}

	@Test
	public void assemblerCraftsARequestIntoStorage()
	{
		place( Blocks.blkPatternEncoder, 3010, 65, 5 );
		ur pattern = encode( 3010, 65, 5, segmentGrid() );
		player.i();
		TileController tc = network( 3010, 0, segmentIngredients( 2 ) );
		place( Blocks.blkAssembler, 3012, 65, 0 );
		place( Blocks.blkTerminal, 3013, 65, 0 );
		Loader.rightClickBlock( player, null, 3012, 65, 0, 1 );
		player.bJ.b( pattern );
		Loader.clickSlot( player, 0, 0, 0 );
		player.i();
		Loader.tick( 2 );
		request( 3013, 65, 0, Materials.matStorageSegment, 2 );
		player.i();
		System.out.println("DBG jobs " + tc.getJobList() + " status " + tc.getJobStatus(Materials.matStorageSegment).Missing);
		Loader.tick( 20 );
		System.out.println("DBG jobs " + tc.getJobList() + " cells " + tc.getCellArray().getAvailableItems(new java.util.ArrayList()));
		assertEquals( 2, tc.getCellArray().countOfItemType( Materials.matStorageSegment ) );
		assertEquals( 0, tc.getCellArray().countOfItemType( new ur( amq.P ) ) );
	}
}
