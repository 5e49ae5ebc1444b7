package appeng;

import java.io.File;

import org.junit.BeforeClass;

import cpw.mods.fml.common.Loader;
import unnamed.iq;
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
			new File( dir, "AppEng.cfg" ).delete();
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
}
