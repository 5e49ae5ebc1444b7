package appeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ic2.api.ElectricItem;

import java.util.List;

import org.junit.Test;

import appeng.api.Blocks;
import appeng.api.IAppEngGrinderRecipe;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.gui.NullContainer;
import appeng.me.gui.GuiPriority;
import appeng.me.tile.TileChest;
import appeng.tech1.tile.TilePhantom;
import appeng.util.Platform;
import cpw.mods.fml.common.Loader;
import unnamed.amq;
import unnamed.lq;
import unnamed.px;
import unnamed.ry;
import unnamed.sq;
import unnamed.sr;
import unnamed.up;
import unnamed.ur;
import unnamed.wn;

/** Issue 10: the grinder and its crank, and the tools. (World region x 1000-1200, z 100-200.) */
public class GrinderAndToolsTest extends ModTest
{
	private static final int Y = 80, Z = 150;

	/** Places a grinder with its crank on top and puts the input in through the grinder's screen. */
	private static void grinder(int x, ur input)
	{
		place( Blocks.blkGrinder, x, Y, Z );
		Loader.rightClickBlock( player, stack( Materials.matCrank, 1 ), x, Y, Z, 1 );
		assertTrue( world.q( x, Y + 1, Z ) instanceof TilePhantom );
		Loader.rightClickBlock( player, null, x, Y, Z, 1 );
		player.bJ.b( input );
		Loader.clickSlot( player, 0, 0, 0 );
		assertNull( player.bJ.n() );
	}

	/** One click on the crank and the ticks of its turns. */
	private static void turn(int x)
	{
		Loader.rightClickBlock( player, null, x, Y + 1, Z, 1 );
		Loader.tick( 42 );
	}

	/** What the grinder's output slots (3-5 of the tile, after the slot being ground) hold. */
	private static ur output()
	{
		for (int i = 4; i < 7; i++)
			if ( ((sr) player.bL.c.get( i )).c() != null )
				return ((sr) player.bL.c.get( i )).c();
		return null;
	}

	@Test
	public void crankingGrindsATwoItemInputAndTheOreBlock()
	{
		// the one input of two items, and the ore block (a sub-block told by its metadata)
		ur[] inputs = { new ur( up.T, 2 ), Blocks.blkQuartz };
		for (int i = 0; i < inputs.length; i++)
		{
			IAppEngGrinderRecipe r = AppEng.GrinderRecipes.getRecipeForInput( inputs[i] );
			int x = 1000 + 2 * i;
			grinder( x, stack( inputs[i], r.getInput().a ) );
			// each click turns the crank twice, one unit of force a turn
			for (int t = 0; t < (r.getEnergyCost() + 1) / 2; t++)
				turn( x );
			ur out = output();
			assertNotNull( "output of " + inputs[i], out );
			assertTrue( Platform.isSameItem( r.getOutput(), out ) );
			assertEquals( r.getOutput().a, out.a );
		}
	}

	@Test
	public void quartzGivesQuartzDustAndTheCrankKeepsItsQueuedTurn()
	{
		int x = 1040;
		grinder( x, stack( Materials.matQuartz, 1 ) );
		// the client takes the crank's description packet into its own tile
		Loader.tick( 1 );
		for (int t = 0; t < 4; t++)
		{
			Loader.rightClickBlock( player, null, x, Y + 1, Z, 1 );
			// the server builds the crank's packet, as for each player who starts watching it
			world.q( x, Y + 1, Z ).l();
			Loader.tick( 42 );
		}
		ur out = output();
		assertTrue( Platform.isSameItemType( out, Materials.matQuartzDust ) );
		assertEquals( 4, out.a );
	}

	@Test
	public void crankDropsWhenGrinderIsBroken()
	{
		int x = 1050;
		grinder( x, null );
		Loader.breakBlock( player, null, x, Y, Z );
		assertEquals( 0, world.a( x, Y + 1, Z ) );
		boolean crank = false;
		for (lq e : world.entities)
			crank |= e instanceof px && (int) e.t == x && (int) e.u == Y + 1 && Platform.isSameItemType( ((px) e).d(), Materials.matCrank );
		assertTrue( crank );
	}

	// mined quartz ore gives quartz crystals, and the tools are made from them (the ore dictionary's "ingotQuartz")
	@Test
	public void quartzOreGivesQuartzForTheTools()
	{
		int x = 1060;
		place( Blocks.blkQuartz, x, Y, Z );
		List drops = Loader.breakBlock( player, stack( Items.toolQuartzPick, 1 ), x, Y, Z );
		assertTrue( Platform.isSameItemType( (ur) drops.get( 0 ), Materials.matQuartz ) );
		ur q = (ur) drops.get( 0 ), s = new ur( up.D );
		assertTrue( Platform.isSameItemType( wn.a().a( grid( q, q, q, null, s, null, null, s, null ), world ), Items.toolQuartzPick ) );
	}

	@Test
	public void wrenchTurnsChestAndOpensItsPriorityWithSneak()
	{
		int x = 1070;
		place( Blocks.blkChest, x, Y, Z );
		TileChest chest = (TileChest) world.q( x, Y, Z );
		int before = chest.rotation;
		ur wrench = stack( Items.toolQuartzWrench, 1 );
		assertTrue( Loader.rightClickBlock( player, wrench, x, Y, Z, 1 ) );
		assertEquals( (before + 1) % 4, chest.rotation );

		player.sneaking = true;
		try
		{
			assertTrue( Loader.rightClickBlock( player, wrench, x, Y, Z, 1 ) );
		}
		finally
		{
			player.sneaking = false;
		}
		assertTrue( Loader.screen() instanceof GuiPriority );
		assertEquals( (before + 1) % 4, chest.rotation );
	}

	@Test
	public void craftingWithTheKnifeUsesOneOfItsUses()
	{
		ry grid = grid( null, stack( Items.toolQuartzKnife, 1 ), null, new ur( up.aC ), new ur( up.p ), new ur( up.aC ), null, stack( Materials.matSilicon, 1 ) );
		ur made = wn.a().a( grid, world );
		assertTrue( Platform.isSameItem( made, Materials.matProcessorBasicUncooked ) );

		ry result = new ry( new NullContainer(), 1, 1 );
		result.a( 0, made );
		sq slot = new sq( player, grid, result, 0, 0, 0 );
		slot.a( player, slot.a( 1 ) );
		assertTrue( Platform.isSameItemType( grid.a( 1 ), Items.toolQuartzKnife ) );
		assertEquals( 1, grid.a( 1 ).j() );
		assertNull( grid.a( 4 ) );
		// a worn knife still matches
		assertNotNull( wn.a().a( grid( null, grid.a( 1 ), null, new ur( up.aC ), new ur( up.p ), new ur( up.aC ), null, stack( Materials.matSilicon, 1 ) ), world ) );

		// at its last use the knife breaks
		ur worn = stack( Items.toolQuartzKnife, 1 );
		worn.b( worn.k() );
		ry last = grid( null, worn, null, new ur( up.aC ), new ur( up.p ), new ur( up.aC ), null, stack( Materials.matSilicon, 1 ) );
		result.a( 0, wn.a().a( last, world ) );
		slot = new sq( player, last, result, 0, 0, 0 );
		slot.a( player, slot.a( 1 ) );
		assertNull( last.a( 1 ) );
	}

	// a wrench or a knife clicked onto one of its kind does not stack
	@Test
	public void wrenchesAndKnivesDoNotStack()
	{
		place( Blocks.blkGrinder, 1090, Y, Z );
		Loader.rightClickBlock( player, null, 1090, Y, Z, 1 );
		for (ur tool : new ur[] { Items.toolQuartzWrench, Items.toolQuartzKnife })
		{
			player.bJ.b( stack( tool, 1 ) );
			Loader.clickSlot( player, 0, 0, 0 );
			player.bJ.b( stack( tool, 1 ) );
			Loader.clickSlot( player, 0, 0, 0 );
			assertEquals( 1, slot( 0 ).a );
			assertEquals( 1, player.bJ.n().a );
			player.bJ.b( null );
			Loader.clickSlot( player, 0, 0, 0 );
			player.bJ.b( null );
		}
		player.i();
	}

	@Test
	public void entropyAcceleratorConvertsBlocksFromItsTable()
	{
		int x = 1080;
		ur acc = stack( Items.toolEntropyAccelerator, 1 );
		ElectricItem.charge( acc, 12000, 1, true, false );
		world.d( x, Y, Z, amq.w.cm, 0 );
		Loader.rightClickBlock( player, acc, x, Y, Z, 1 );
		assertEquals( amq.z.cm, world.a( x, Y, Z ) );
		if ( AppEng.IC2Proxy != null )
			assertEquals( 12000 - 800, acc.p().e( "charge" ) );

		world.d( x + 1, Y, Z, amq.H.cm, 0 );
		Loader.rightClickBlock( player, acc, x + 1, Y, Z, 1 );
		assertEquals( amq.H.cm, world.a( x + 1, Y, Z ) );
		if ( AppEng.IC2Proxy != null )
			assertEquals( 12000 - 800, acc.p().e( "charge" ) );

		// used in the air looking down at water, then at lava: the liquid is reached and cooled
		double px = player.t, py = player.u, pz = player.v;
		player.A = 90;
		try
		{
			world.d( x + 2, Y, Z, amq.D.cm, 0 );
			world.d( x + 3, Y, Z, amq.G.cm, 0 );
			for (int i = 2; i < 4; i++)
			{
				player.b( x + i + 0.5, Y + 1, Z + 0.5 );
				Loader.useItem( player, acc );
			}
		}
		finally
		{
			player.A = 0;
			player.b( px, py, pz );
		}
		assertEquals( 0, world.a( x + 2, Y, Z ) );
		assertEquals( amq.as.cm, world.a( x + 3, Y, Z ) );
	}

	@Test
	public void vibrationCatalystIsAnItemMadeByItsRecipe()
	{
		assertTrue( AppEngConfiguration.enableVibrationCata );
		assertEquals( AppEngConfiguration.toolVibrationCatalyst + 256, Items.toolVibrationCatalyst.c );
		ur q = stack( Materials.matQuartz, 1 );
		ur made = wn.a().a( grid( new ur( up.ay ), q, null, q, stack( Materials.matConversionMatrix, 1 ), null, null, null, new ur( up.o ) ), world );
		assertTrue( Platform.isSameItemType( made, Items.toolVibrationCatalyst ) );
	}
}
