/*
 * Checks the mod's integration with other mods by running it against their classes in a shared
 * test world, each test in its own x region from 4000 to 4160. Most tests build a small network
 * with network(), which places a controller and one machine, powers it with EU and ticks the game,
 * then read the grid's item lists through count(). The tests cover storage buses on other mods'
 * stores, facades and their description packet, MJ and EU power, registered recipes, a start with
 * no other mods in a child JVM, the wrench, Logistics Pipes ordering and ComputerCraft calls made
 * from a second thread. World, player and Loader come from ModTest and are shared by every test,
 * so any test that sets player.sneaking resets it in a finally block.
 */
package appeng;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import appeng.api.Blocks;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.me.basetiles.TileCableBase;
import appeng.me.tile.TileController;
import appeng.me.tile.TileProgramableInterface;
import appeng.me.tile.TileStorageBus;
import buildcraft.api.power.PowerProvider;
import buildcraft.api.recipes.AssemblyRecipe;
import buildcraft.transport.ItemFacade;
import buildcraft.transport.TileGenericPipe;
import cpw.mods.fml.common.Loader;
import dan200.computer.api.IComputerAccess;
import factorization.common.TileEntityBarrel;
import gregtechmod.common.tileentities.GT_TileEntity_Quantumchest;
import ic2.api.Direction;
import ic2.api.Ic2Recipes;
import ic2.api.energy.event.EnergyTileLoadEvent;
import logisticspipes.pipes.PipeItemsRequestLogistics;
import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;
import powercrystals.minefactoryreloaded.tile.TileEntityDeepStorageUnit;
import thermalexpansion.api.crafting.CraftingManagers;
import unnamed.amq;
import unnamed.bbb;
import unnamed.any;
import unnamed.di;
import unnamed.lq;
import unnamed.px;
import unnamed.up;
import unnamed.ur;
import unnamed.yc;

/** The other mods' jobs, with their stand-ins present (the host counts them loaded); region x 4000..4200. */
public class OtherModsTest extends ModTest
{
	/**
	 * Shared by the facade test, which also checks that the dropped entity carries this item's cj.
	 */
	static final ItemFacade FACADE = new ItemFacade( 5010 );

	/** Controller at x, 70, z, the machine placed east of it, powered with EU; returns the grid. */
	static IGridInterface network(int x, int z, ur machine)
	{
		place( Blocks.blkController, x, 70, z );
		place( machine, x + 1, 70, z );
		((TileController) world.q( x, 70, z )).injectEnergy( Direction.XN, 2000 );
		// The three ticks let the controller and machine join one grid and take the injected power
		// before the grid is read.
		Loader.tick( 3 );
		return ((TileController) world.q( x, 70, z )).getGrid();
	}

	/**
	 * Returns the a of the first entry whose c equals id, or 0 if there is none; a later duplicate
	 * entry is ignored, and negative counts come back as they are.
	 */
	static int count(List list, int id)
	{
		for (Object o : list)
			if ( ((ur) o).c == id )
				return ((ur) o).a;
		return 0;
	}

	@Test
	public void storageBusListsAndFillsQuantumChestBarrelAndDeepStorageUnit()
	{
		GT_TileEntity_Quantumchest chest = new GT_TileEntity_Quantumchest();
		chest.a( 0, new ur( up.o, 10 ) );
		TileEntityBarrel barrel = new TileEntityBarrel();
		barrel.item = new ur( up.p );
		barrel.setItemCount( 10 );
		TileEntityDeepStorageUnit dsu = new TileEntityDeepStorageUnit();
		dsu.setStoredItemType( new ur( up.D ), 10 );
		any[] stores = { chest, barrel, dsu };
		int[] ids = { up.o.cj, up.p.cj, up.D.cj };

		for (int i = 0; i < 3; i++)
		{
			// Puts each store 10 blocks apart (x = 4000, 4010, 4020), so the three networks never
			// touch.
			int x = 4000 + 10 * i;
			// the bus faces up, at the other mod's block
			world.a( x + 1, 71, 10, stores[i] );
			IGridInterface grid = network( x, 10, Blocks.blkStorageBus );
			// The class name is the failure message, so a failing assert shows which store broke.
			assertEquals( stores[i].getClass().getSimpleName(), 10, count( grid.getFullCellArray().getAvailableItems( new ArrayList() ), ids[i] ) );
			// Null is expected here, meaning the store took all five.
			assertNull( grid.getCellArray().addItems( new ur( ids[i], 5, 0 ) ) );
		}
		// Each store started with 10 and took 5, so each of the three mods' own counters must read
		// 15.
		assertEquals( 15, chest.getStoredItemData()[1] );
		assertEquals( 15, barrel.getItemCount() );
		assertEquals( 15, dsu.getStoredItemType().a );
	}

	@Test
	public void storageBusSeesAnotherNetworkThroughItsInterface()
	{
		// network B: its storage is a deep storage unit, and an interface sits on its controller
		TileEntityDeepStorageUnit dsu = new TileEntityDeepStorageUnit();
		dsu.setStoredItemType( new ur( up.aT ), 7 );
		// The unit is above B's bus at 4141, 70, and B's controller is at 4140, 70.
		world.a( 4141, 71, 40, dsu );
		network( 4140, 40, Blocks.blkStorageBus );
		place( Blocks.blkInterface, 4140, 71, 40 );
		// network A: a bus placed sneaking faces down, at B's interface
		place( Blocks.blkController, 4141, 72, 40 );
		player.sneaking = true;
		// The finally restores sneaking even if placing fails, so later tests do not place blocks
		// facing down.
		try
		{
			place( Blocks.blkStorageBus, 4140, 72, 40 );
		}
		finally
		{
			player.sneaking = false;
		}
		TileController a = (TileController) world.q( 4141, 72, 40 );
		a.injectEnergy( Direction.XN, 2000 );
		Loader.tick( 3 );
		// A has no storage of its own, so the 7 it sees can only come through B's interface.
		assertEquals( 7, count( a.getFullCellArray().getAvailableItems( new ArrayList() ), up.aT.cj ) );
		assertNull( a.getCellArray().addItems( new ur( up.aT, 2 ) ) );
		// The 2 added through A reach B's unit: 7 + 2 = 9.
		assertEquals( 9, dsu.getStoredItemType().a );
	}

	/** The blocks the mod's renderer draws for the block at x, y, z of the client's world. */
	static int drawn(int x, int y, int z)
	{
		yc client = Minecraft.x().e;
		bbb renderer = new bbb();
		// Uses the id at that spot in the client's world to pick the block passed to the renderer,
		// whose drawn counter is the result.
		AppEng.AppEngRenderer.renderWorldBlock( client, x, y, z, amq.p[client.a( x, y, z )], 0, renderer );
		return renderer.drawn;
	}

	@Test
	public void facadeGoesOnCableAndComesOffWithSneak() throws Exception
	{
		int x = 4050, y = 70, z = 10;
		place( Blocks.blkColorlessCable, x, y, z );
		TileCableBase cable = (TileCableBase) world.q( x, y, z );
		ur facade = new ur( FACADE, 2, amq.w.cm << 4 );
		Loader.tick( 1 );
		// The count for the bare cable, used as a baseline to show that the facade adds drawing.
		int bare = drawn( x, y, z );

		assertTrue( Loader.rightClickBlock( player, facade, x, y, z, 1 ) );
		assertTrue( cable.getFacadeProxy().hasFacade( cable, ForgeDirection.UP ) );
		// The stack started at 2, so exactly one facade was used.
		assertEquals( 1, facade.a );
		Loader.tick( 1 );
		assertTrue( drawn( x, y, z ) > bare );

		// the description packet carries it to the client's tile
		DataInputStream in = new DataInputStream( new ByteArrayInputStream( ((di) cable.l()).c ) );
		// After the leading 0, three more ints are read and discarded, which leaves the stream
		// where the tile's own data begins.
		assertEquals( 0, in.readInt() );
		in.readInt();
		in.readInt();
		in.readInt();
		// A fresh tile of the same class stands for the client's copy and learns the facade only
		// from the packet.
		TileCableBase client = cable.getClass().newInstance();
		client.handleTilePacket( in );
		assertTrue( client.getFacadeProxy().hasFacade( client, ForgeDirection.UP ) );

		int before = world.entities.size();
		player.sneaking = true;
		try
		{
			assertTrue( Loader.rightClickBlock( player, facade, x, y, z, 1 ) );
		}
		finally
		{
			player.sneaking = false;
		}
		assertFalse( cable.getFacadeProxy().hasFacade( cable, ForgeDirection.UP ) );
		// The sneaking click removes the facade and adds exactly one entity, appended last, which
		// the next lines read.
		assertEquals( before + 1, world.entities.size() );
		lq dropped = world.entities.get( world.entities.size() - 1 );
		assertEquals( FACADE.cj, ((px) dropped).d().c );
	}

	/**
	 * Collects the energyTile of every EnergyTileLoadEvent posted on the Forge bus, so a test can
	 * check that a tile joined the IC2 energy net.
	 */
	public static class EnergyNet
	{
		public final List<Object> tiles = new ArrayList<Object>();

		@ForgeSubscribe
		public void load(EnergyTileLoadEvent e)
		{
			tiles.add( e.energyTile );
		}
	}

	@Test
	public void mjAndEuPowerTheNetwork()
	{
		EnergyNet net = new EnergyNet();
		// Registered before any controller is placed, so the controller's load event is caught.
		MinecraftForge.EVENT_BUS.register( net );
		for (int i = 0; i < 2; i++)
		{
			int x = 4060 + 10 * i;
			place( Blocks.blkController, x, 70, 10 );
			place( Blocks.blkColorlessCable, x + 1, 70, 10 );
			TileController c = (TileController) world.q( x, 70, 10 );
			TileCableBase cable = (TileCableBase) world.q( x + 1, 70, 10 );
			Loader.tick( 3 );
			// Before any power arrives the cable must be unpowered, so the later check shows the
			// power came from this step.
			assertFalse( cable.isPowered() );

			if ( i == 0 ) // an engine sends MJ to the controller's power provider
				((PowerProvider) c.getPowerProvider()).receiveEnergy( 100 );
			else
			{ // the IC2 energy net knows the controller and sends it EU
				assertTrue( net.tiles.contains( c ) );
				assertTrue( c.demandsEnergy() > 0 );
				// 0 is expected back, meaning the controller took all 100 EU.
				assertEquals( 0, c.injectEnergy( Direction.XP, 100 ) );
			}
			Loader.tick( 3 );
			assertTrue( "powered " + i, cable.isPowered() );
		}
	}

	static boolean hasRecipe(Map<ur, ur> recipes, ur in, ur out)
	{
		// Compares c and j() of both input and output but never a, so stack sizes do not affect a
		// match.
		for (Map.Entry<ur, ur> e : recipes.entrySet())
			if ( e.getKey().c == in.c && e.getKey().j() == in.j() && e.getValue().c == out.c && e.getValue().j() == out.j() )
				return true;
		return false;
	}

	@Test
	public void otherModsRecipesAreRegistered()
	{
		assertTrue( hasRecipe( Ic2Recipes.maceratorRecipes, Materials.matQuartz, Materials.matQuartzDust ) );
		assertTrue( hasRecipe( Ic2Recipes.maceratorRecipes, Blocks.blkQuartz, Materials.matQuartzDust ) );
		assertTrue( hasRecipe( Ic2Recipes.compressorRecipes, Materials.matQuartzDust, Materials.matQuartz ) );
		assertEquals( 2, CraftingManagers.pulverizerManager.recipes.size() );
		// The second pulverizer recipe must have 10 as the a of its element 2.
		assertEquals( 10, ((ur) CraftingManagers.pulverizerManager.recipes.get( 1 )[2]).a );

		// BuildCraft's assembly table makes the processors
		List<Integer> made = new ArrayList<Integer>();
		for (AssemblyRecipe r : AssemblyRecipe.assemblyRecipes)
			made.add( r.output.j() );
		assertTrue( made.contains( Materials.matProcessorBasic.j() ) );
		assertTrue( made.contains( Materials.matProcessorAdvanced.j() ) );
	}

	@Test
	public void withoutOtherModsTheModStillLoads() throws Exception
	{
		File dir = new File( "target/test-run/nomods" );
		// Starts Loader's main in a new JVM with this test's classpath and a run folder, so the
		// other mods' classes are not loaded in this JVM.
		ProcessBuilder pb = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java", "-Dmods=", "-cp", System.getProperty( "java.class.path" ), Loader.class.getName(), dir.getPath() );
		pb.redirectErrorStream( true );
		Process p = pb.start();
		StringBuilder out = new StringBuilder();
		BufferedReader r = new BufferedReader( new InputStreamReader( p.getInputStream() ) );
		// All output is read before waitFor, since a child that fills an unread pipe would block
		// and never exit.
		for (String line; (line = r.readLine()) != null;)
			out.append( line ).append( '\n' );
		// The collected output is the failure message, so a crash shows its log.
		assertEquals( out.toString(), 0, p.waitFor() );
		for (String mod : new String[] { "MJ Power", "BC", "LP", "CC", "GregTech", "IC", "TE" })
			assertTrue( mod, out.indexOf( "[AppEng] " + mod + " Integration Disabled." ) >= 0 );
		assertTrue( out.indexOf( "Ran 20 ticks" ) >= 0 );
	}

	@Test
	public void wrenchTurnsStorageBus()
	{
		place( Blocks.blkStorageBus, 4080, 70, 20 );
		TileEntityDeepStorageUnit dsu = new TileEntityDeepStorageUnit();
		world.a( 4080, 71, 20, dsu );
		TileStorageBus bus = (TileStorageBus) world.q( 4080, 70, 20 );
		// The bus placed first faces up at the unit set above it.
		assertSame( dsu, bus.getTarget() );
		assertTrue( Loader.rightClickBlock( player, stack( Items.toolQuartzWrench, 1 ), 4080, 70, 20, 1 ) );
		// After the wrench click on side 1 the bus points elsewhere, so its target changes.
		assertNotSame( dsu, bus.getTarget() );
	}

	@Test
	public void interfaceListsAndOrdersFromLogisticsPipes()
	{
		PipeItemsRequestLogistics pipe = new PipeItemsRequestLogistics();
		pipe.provided.add( new ur( up.aC, 10 ) );
		world.a( 4091, 71, 10, new TileGenericPipe( pipe ) );
		IGridInterface grid = network( 4090, 10, Blocks.blkInterface );
		place( Blocks.blkTerminal, 4090, 70, 11 );

		// requestable from the pipes: listed with a negative count
		assertEquals( -10, count( grid.getFullCellArray().getAvailableItems( new ArrayList() ), up.aC.cj ) );
		// the interface keeping 3 orders the 3 it lacks, once while they are on their way
		Loader.rightClickBlock( player, null, 4091, 70, 10, 1 );
		player.bJ.b( new ur( up.aC, 3 ) );
		// Slot 9 is where the 3 in hand are set as the amount to keep.
		Loader.clickSlot( player, 9, 0, 0 );
		player.bJ.b( null );
		player.i();
		Loader.tick( 43 );
		// After 43 ticks exactly one delivery of 3 has arrived.
		assertEquals( 1, pipe.delivered.size() );
		assertEquals( 3, pipe.delivered.get( 0 ).a );
		// the player requests 4 of the requestable entry in the terminal
		CraftingTest.request( 4090, 70, 11, new ur( up.aC ), 4 );
		assertEquals( 2, pipe.delivered.size() );
		// The terminal's request of 4 is a second, separate delivery.
		assertEquals( 4, pipe.delivered.get( 1 ).a );
	}

	@Test
	public void interfaceKeepsItsStockFromARequestPipe()
	{
		PipeItemsRequestLogistics pipe = new PipeItemsRequestLogistics();
		pipe.provided.add( new ur( up.o, 30 ) );
		world.a( 4096, 71, 10, new TileGenericPipe( pipe ) );
		// The controller is kept so the test can later check that no crafting job was made.
		TileController tc = (TileController) network( 4095, 10, Blocks.blkInterface ).getController();
		Loader.rightClickBlock( player, null, 4096, 70, 10, 1 );
		player.bJ.b( new ur( up.o, 10 ) );
		Loader.clickSlot( player, 9, 0, 0 ); // keep 10 iron
		player.bJ.b( null );
		Loader.tick( 45 ); // the interface compares its slots with what it keeps every 33 ticks
		assertEquals( 10, slot( 17 ).a );
		// The stock came straight from the pipe, not through a job on the controller.
		assertTrue( tc.getJobList().isEmpty() );

		Loader.clickSlot( player, 17, 0, 0 ); // the player takes 6 of them
		// The first click lifts all 10, and each of four right-clicks puts one back, leaving 6 in
		// hand and 4 in the slot.
		for (int i = 0; i < 4; i++)
			Loader.clickSlot( player, 17, 1, 0 );
		assertEquals( 6, player.bJ.n().a );
		player.bJ.b( null );
		Loader.tick( 10 );
		assertEquals( 10, slot( 17 ).a );
		int sent = 0;
		for (ur d : pipe.delivered)
			sent += d.a;
		// Refilling 4 back up to 10 takes 6 more, so the deliveries total 10 + 6 = 16.
		assertEquals( 16, sent );
		player.i();
	}

	@Test
	public void computerCallsProgramableInterface() throws Exception
	{
		int x = 4100;
		// The unit sits above a storage bus, giving the network storage the interface can reach.
		world.a( x, 71, 11, new TileEntityDeepStorageUnit() );
		place( Blocks.blkStorageBus, x, 70, 11 );
		network( x, 10, new ur( AppEng.blockMultiB, 1, 14 ) );
		final TileProgramableInterface pi = (TileProgramableInterface) world.q( x + 1, 70, 10 );
		pi.a( 0, new ur( up.o, 8 ) ); // a pipe fills its slots

		// The slots are filled out of call order: the bad-argument call is stored at index 4 but
		// runs before the pull.
		final Object[][] answers = new Object[5][];
		// The thread stores any exception here so the test thread can assert on it after join.
		final Exception[] failed = new Exception[1];
		Thread computer = new Thread()
		{
			public void run()
			{
				IComputerAccess access = new IComputerAccess()
				{
				};
				try
				{
					answers[0] = pi.callMethod( access, 1, new Object[0] ); // storeItem
					answers[1] = pi.callMethod( access, 2, new Object[0] ); // remoteItems
					answers[4] = pi.callMethod( access, 0, new Object[] { (double) up.o.cj, "zero", 2.0 } ); // a wrong argument
					answers[2] = pi.callMethod( access, 0, new Object[] { (double) up.o.cj, 0.0, 3.0 } ); // pullItem
					answers[3] = pi.callMethod( access, 3, new Object[0] ); // localItems
				}
				catch (Exception e)
				{
					failed[0] = e;
				}
			}
		};
		computer.start();
		// The game is ticked while the thread runs, up to 100 rounds of one tick and a 10 ms join,
		// so the thread's calls can finish.
		for (int i = 0; i < 100 && computer.isAlive(); i++)
		{
			Loader.tick( 1 );
			computer.join( 10 );
		}
		assertFalse( "computer still waits", computer.isAlive() );
		assertNull( failed[0] );

		// storeItem answers with the 8 placed in slot 0.
		assertEquals( 8, answers[0][0] );
		Map item = (Map) ((Map) answers[1][0]).get( 1 );
		assertEquals( up.o.cj, item.get( "id" ) );
		assertEquals( 8, item.get( "count" ) );
		// A string where a number is expected gives 0 rather than an exception.
		assertEquals( 0, answers[4][0] );
		assertEquals( 3, answers[2][0] );
		// After the pull of 3, the local list shows 3 in entry 1.
		assertEquals( 3, ((Map) ((Map) answers[3][0]).get( 1 )).get( "count" ) );
	}
}
