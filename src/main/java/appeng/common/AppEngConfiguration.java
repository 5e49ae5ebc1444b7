/*
 * Loads and saves the settings by reflection: the constructor copies each key found in the
 * properties file into the public field of that name, then calls save, which writes every setting
 * field back, so the file always ends up listing them all. Most settings are static and thus
 * shared by every instance; only lastLoaded belongs to one.
 */
package appeng.common;

import appeng.util.IConfigEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Properties;

import unnamed.tj;

/**
 * The mod's settings. Each public field below is one setting whose key is the field's name; they
 * are read from the properties file the loader suggests and written back by save().
 */
public class AppEngConfiguration
{
	public enum ViewItems implements IConfigEnum
	{
		ALL, CRAFTABLE, STORED;

		@Override
		public IConfigEnum[] getValues()
		{
			// values() returns a new array of all constants in declaration order on each call.
			return values();
		}
	}

	public enum SortOrder implements IConfigEnum
	{
		Size, Name, Priority;

		@Override
		public IConfigEnum[] getValues()
		{
			return values();
		}
	}

	public enum SortDir implements IConfigEnum
	{
		ASC, DESC;

		@Override
		public IConfigEnum[] getValues()
		{
			return values();
		}
	}

	// ids
	public static int blockMulti = 900;
	public static int blockMulti2 = 901;
	public static int blockWorld = 902;
	public static int itemMaterial = 4360;
	public static int itemMulti = 4361;
	public static int toolQuartzAxe = 4362;
	public static int toolQuartzHoe = 4363;
	public static int toolQuartzShovel = 4364;
	public static int toolQuartzPick = 4365;
	public static int toolQuartzSword = 4366;
	public static int toolQuartzWrench = 4367;
	public static int toolQuartzKnife = 4368;
	public static int toolEntropyAccelerator = 4369;
	public static int toolVibrationCatalyst = 4370;

	// features
	public static boolean enableEntropyAcc = true;
	public static boolean enableVibrationCata = true;
	public static boolean enableGrinder = true;
	public static boolean useBuildcraftChips = false;
	public static boolean enableBCtoMEChipRecipe = true;
	public static boolean requirePower = true;
	public static float powerUsageMultiplier = 1.0f;
	public static boolean largeDrives = true;
	public static int WirelessRangeExtenders = 64;

	// world generation
	public static boolean enableWorldGenQuartz = true;
	public static int oreDepthModifier = 0;
	public static int oreDensityModifier = 0;

	// graphics and terminal
	public static boolean gfxDrivesHighDef = true;
	public static boolean gfxCableAnimation = true;
	public static int texEntropyAccelerator = 0;
	public static boolean terminalUseLargeFont = false;
	public static boolean terminalAutoSearch = false;
	public static boolean enableSpaceClickMoving = true;
	public static SortOrder SortBy = SortOrder.Name;
	public static SortDir SortDirection = SortDir.ASC;
	public static ViewItems SortView = ViewItems.ALL;

	// logging
	public static boolean allowLogging = true;
	public static boolean logCrafting = false;
	public static boolean logPowerUsage = false;

	// version check: the address holding the name of the newest version; empty means no check.
	public static boolean enableVersionChecker = true;
	public static String versionCheckAddress = "";

	/**
	 * Neither primitive, String nor enum, so isSetting skips it and the file never holds it.
	 */
	public static tj creativeTab = tj.i;

	/**
	 * When the version checker last read the newest version (ms since 1970).
	 */
	public long lastLoaded = 0;

	private final File file;

	public AppEngConfiguration(File configFile)
	{
		file = configFile;
		Properties p = new Properties();
		try
		{
			InputStream in = new FileInputStream( file );
			try
			{
				p.load( in );
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			// no file yet: the defaults stand, and save writes them out.
		}

		// getFields yields only public fields, so the private file is never a key; Field.set
		// ignores the object argument for the static ones.
		for (Field f : getClass().getFields())
		{
			String v = p.getProperty( f.getName() );
			if ( v != null && isSetting( f ) )
			{
				try
				{
					// A value that fails to parse, like "abc" for an int or "name" for SortBy
					// (enum names are case-sensitive), leaves the default; booleans never fail,
					// since anything but "true" in any letter case gives false.
					f.set( this, parse( f.getType(), v.trim() ) );
				}
				catch (Exception e)
				{
					AppEng.log( "Bad value for " + f.getName() + ": " + v );
				}
			}
		}

		// Writing back at once adds keys the file lacked and replaces rejected values with the
		// defaults.
		save();
	}

	private static boolean isSetting(Field f)
	{
		Class t = f.getType();
		// Final fields are left out so they are neither read nor saved; lastLoaded counts as a
		// setting since it is a public non-final long.
		return !Modifier.isFinal( f.getModifiers() ) && (t.isPrimitive() || t == String.class || t.isEnum());
	}

	private static Object parse(Class t, String v)
	{
		if ( t == int.class )
			return Integer.valueOf( v );
		if ( t == long.class )
			return Long.valueOf( v );
		if ( t == float.class )
			return Float.valueOf( v );
		if ( t == boolean.class )
			return Boolean.valueOf( v );
		if ( t.isEnum() )
			return Enum.valueOf( t, v );
		return v;
	}

	/**
	 * synchronized so two saves on one instance never interleave; the key order in the file is
	 * whatever Properties gives, not field order.
	 */
	public synchronized void save()
	{
		Properties p = new Properties();
		try
		{
			for (Field f : getClass().getFields())
				if ( isSetting( f ) )
					p.setProperty( f.getName(), String.valueOf( f.get( this ) ) );

			OutputStream out = new FileOutputStream( file );
			try
			{
				p.store( out, "Settings" );
			}
			finally
			{
				out.close();
			}
		}
		catch (Exception e)
		{
			AppEng.log( "Could not save the settings: " + e );
		}
	}

	public static String GfxPath(String name)
	{
		// No separator checks: GfxPath("item.png") gives "/appeng/gfx/item.png".
		return "/appeng/gfx/" + name;
	}
}
