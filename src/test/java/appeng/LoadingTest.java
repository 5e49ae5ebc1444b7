/*
 * Checks that the mod registers its content at start, writes and rereads its config file,
 * generates quartz ore and announces a newer version at login. The config tests share one file
 * under target/test-run, and the setting helper rebuilds it from defaults each time it is called.
 * Each test that changes a setting puts it back in a finally block, so later tests see the
 * defaults again.
 */
package appeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.List;
import java.util.Properties;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.MinecraftForgeClient;

import org.junit.Test;

import appeng.api.Blocks;
import appeng.api.Materials;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.VersionChecker;
import appeng.tech1.tile.TileGrinder;
import buildcraft.BuildCraftCore;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import unnamed.amq;
import unnamed.iq;
import unnamed.ur;
import unnamed.wn;

/** Issue 5: the mod loads, keeps its settings, generates its ore and tells of new versions. (World region x 1000-1200.) */
public class LoadingTest extends ModTest
{
	@Test
	public void startRegistersBlocksItemsTilesRecipesAndTextures()
	{
		assertTrue( GameRegistry.blocks.keySet().containsAll( java.util.Arrays.asList( "MultiBlock1", "MultiBlock2", "WorldBlock" ) ) );
		assertTrue( GameRegistry.items.containsKey( "Quartz Wrench" ) );
		assertEquals( TileGrinder.class, GameRegistry.tileEntities.get( "appeng.tech1.TileGrinder" ) );
		// the grinder's recipe takes BuildCraft's wooden gear, found by reflection
		ur s = new ur( amq.w ), c = new ur( amq.z ), g = new ur( BuildCraftCore.woodenGearItem ), q = Materials.matQuartzDust;
		// The gear, the dust and the two other blocks in this 3 by 3 layout must craft the
		// grinder.
		assertTrue( Blocks.blkGrinder.a( wn.a().a( grid( s, g, s, q, s, q, c, q, c ), world ) ) );
		assertNotNull( Materials.matQuartz );

		// every texture load preloads is there (gui/prority.png was not)
		assertTrue( MinecraftForgeClient.preloaded.contains( "/appeng/gfx/gui/priority.png" ) );
		// Each preloaded path must resolve as a classpath resource next to AppEng, and the failure
		// message names the path that is missing.
		for (String tex : MinecraftForgeClient.preloaded)
			assertNotNull( tex, AppEng.class.getResource( tex ) );
	}

	@Test
	public void configWritesDefaultsAndReadsBackAChange() throws Exception
	{
		File f = new File( "target/test-run/LoadingTest.cfg" );
		// Deleting first makes the constructor write every default into a fresh file, so the
		// values read back are the defaults and not a leftover from an earlier run.
		f.delete();
		new AppEngConfiguration( f );
		Properties p = load( f );
		assertEquals( "900", p.getProperty( "blockMulti" ) );
		assertEquals( "true", p.getProperty( "enableGrinder" ) );
		assertEquals( "", p.getProperty( "versionCheckAddress" ) );

		// The old density is kept so the finally block can write it back for later tests.
		int density = AppEngConfiguration.oreDensityModifier;
		setting( "oreDensityModifier", String.valueOf( density + 3 ) );
		try
		{
			assertEquals( density + 3, AppEngConfiguration.oreDensityModifier );
			assertEquals( String.valueOf( density + 3 ), load( f ).getProperty( "oreDensityModifier" ) );
		}
		finally
		{
			setting( "oreDensityModifier", String.valueOf( density ) );
		}
	}

	private static Properties load(File f) throws Exception
	{
		Properties p = new Properties();
		FileInputStream in = new FileInputStream( f );
		p.load( in );
		in.close();
		return p;
	}

	/** Changes one setting in the config file and starts the config again from it, as the next start does. */
	private static void setting(String key, String value) throws Exception
	{
		// Each call starts from a freshly written default file, so only this one key differs from
		// the defaults afterwards; an earlier change to another key is lost.
		File f = new File( "target/test-run/LoadingTest.cfg" );
		f.delete();
		new AppEngConfiguration( f );
		Properties p = load( f );
		p.setProperty( key, value );
		FileOutputStream out = new FileOutputStream( f );
		p.store( out, null );
		out.close();
		// Building the configuration a second time reads the edited file, as the next start of the
		// game would.
		new AppEngConfiguration( f );
	}

	@Test
	public void generatedChunkHoldsQuartzOre()
	{
		Loader.generate( 63, 3 );
		ur ore = Blocks.blkQuartz;
		int found = 0;
		// Chunk 63, 3 starts at x 63 × 16 = 1008 and z 3 × 16 = 48, so the scan begins at that
		// corner and runs six blocks past its far edge.
		for (int x = 1008; x < 1030; x++)
			for (int z = 48; z < 70; z++)
				for (int y = 0; y < 128; y++)
					if ( world.a( x, y, z ) == ore.c && world.h( x, y, z ) == ore.j() )
						found++;
		assertTrue( found > 0 );
	}

	@Test
	public void loginIsToldOfNewerVersion() throws Exception
	{
		File dir = new File( System.getProperty( "java.io.tmpdir" ), "t_load-version" );
		dir.mkdirs();
		File newest = new File( dir, "newest.txt" );
		FileWriter w = new FileWriter( newest );
		// The file holds the version that the checker reads from the address.
		w.write( "rv.10.a\n" );
		w.close();

		// With the address still empty, a login hears nothing, which shows that the single message
		// later comes from this check.
		assertEquals( 0, loginChat().size() );
		setting( "versionCheckAddress", newest.toURI().toURL().toString() );
		try
		{
			new VersionChecker( 0 ).run();
			List<String> chat = loginChat();
			assertEquals( 1, chat.size() );
			assertTrue( chat.get( 0 ).contains( "rv.10.a" ) );
		}
		finally
		{
			setting( "versionCheckAddress", "" );
			// The checker stores the newer version, so the installed one is set back and later
			// logins are not told again.
			AppEng.myInstance.setCurrentVersion( AppEng.INSTALLED_VERSION );
		}
	}

	/** What a player logging in is told; the player leaves again. */
	private static List<String> loginChat()
	{
		iq p = Loader.login( "Newcomer" );
		// The extra player is taken off the server's list and out of the world so that it does not
		// stay logged in for the other tests.
		MinecraftServer.getServer().ad().b.remove( p );
		world.players.remove( p );
		return p.chat;
	}
}
