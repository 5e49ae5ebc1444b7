package appeng;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.common.AppEng;
import appeng.gui.NullContainer;
import appeng.me.AppEngCellRegistry;
import appeng.me.tile.TileController;
import appeng.slot.SlotME;
import cpw.mods.fml.common.Loader;
import ic2.api.Direction;
import unnamed.avf;
import unnamed.iq;
import unnamed.ry;
import unnamed.sr;
import unnamed.ur;
import unnamed.yc;

/** Starts the mod once per test run through the host, as the game's loader does, and logs a player in. */
public abstract class ModTest
{
	protected static yc world;
	protected static iq player;

	@BeforeClass
	public static void startMod() throws Exception
	{
		if ( Loader.mod == null )
		{
			File dir = new File( "target/test-run" );
			new File( dir, AppEng.MOD_ID + ".cfg" ).delete();
			Loader.start( dir );
			player = Loader.login( "Tester" );
		}
		world = Loader.world;
		if ( player == null )
			player = Loader.login( "Tester" );
	}

	/** A copy of one of the mod's item stacks with the count given. */
	protected static ur stack(ur of, int count)
	{
		ur s = of.l();
		s.a = count;
		return s;
	}

	/** Places the block of the item stack at x, y, z (clicked on the block below, top side). */
	protected static void place(ur block, int x, int y, int z)
	{
		Loader.placeBlock( player, stack( block, 1 ), x, y - 1, z, 1 );
	}

	/** Opens the block's screen, clicks the stack into the slot and closes the screen. */
	protected static void putInto(int x, int y, int z, int slot, ur is)
	{
		Loader.rightClickBlock( player, null, x, y, z, 1 );
		player.bJ.b( is );
		Loader.clickSlot( player, slot, 0, 0 );
		player.i();
	}

	/** The stacks the open screen's network slots show, in order. */
	protected static List<ur> shown()
	{
		List<ur> out = new ArrayList<ur>();
		for (Object s : ((avf) Loader.screen()).container.c)
			if ( s instanceof SlotME && ((SlotME) s).c() != null )
				out.add( ((SlotME) s).c() );
		return out;
	}

	/** What slot s of the open container holds. */
	protected static ur slot(int s)
	{
		return ((sr) player.bL.c.get( s )).c();
	}

	/** A 3 by 3 crafting grid holding the stacks. */
	protected static ry grid(ur... in)
	{
		ry grid = new ry( new NullContainer(), 3, 3 );
		for (int i = 0; i < in.length; i++)
			grid.a( i, in[i] );
		return grid;
	}

	/** Controller at x,y,z with a drive east of it holding a 1k cell with the items, powered as IC2's energy net does. */
	protected static TileController network(int x, int y, int z, ur... items)
	{
		place( Blocks.blkController, x, y, z );
		place( Blocks.blkDrive, x + 1, y, z );
		ur cell = Items.itemCell1k.l();
		for (ur is : items)
			if ( is.a > 0 )
				assertNull( AppEngCellRegistry.getCellHandler( cell ).addItems( is.l() ) );
		putInto( x + 1, y, z, 0, cell );
		TileController tc = (TileController) world.q( x, y, z );
		tc.injectEnergy( Direction.XN, 5000 );
		Loader.tick( 2 );
		return tc;
	}

	protected static long stored(TileController tc, ur what)
	{
		return tc.getCellArray().countOfItemType( what );
	}

	/** Places an encoder at x,y,z, lays the grid, puts a blank pattern in and presses Encode; returns the pattern. */
	protected static ur encode(int x, int y, int z, ur... grid)
	{
		place( Blocks.blkPatternEncoder, x, y, z );
		Loader.rightClickBlock( player, null, x, y, z, 1 );
		for (int s = 0; s < grid.length; s++)
		{
			player.bJ.b( grid[s] == null ? null : grid[s].l() );
			Loader.clickSlot( player, s, 0, 0 );
		}
		player.bJ.b( Materials.matBlankPattern.l() );
		Loader.clickSlot( player, 10, 0, 0 );
		player.bJ.b( null );
		assertTrue( Loader.pressButton( "Encode" ) );
		Loader.clickSlot( player, 10, 0, 0 ); // takes the pattern
		ur pattern = player.bJ.n();
		player.bJ.b( null );
		player.i();
		return pattern;
	}

	/** An assembler at x,y,z holding the pattern (put in through its screen). */
	protected static void assembler(int x, int y, int z, ur pattern)
	{
		place( Blocks.blkAssembler, x, y, z );
		putInto( x, y, z, 0, pattern );
		Loader.tick( 1 );
	}
}
