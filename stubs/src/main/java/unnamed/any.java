// Stand-in for the game's tile entity (obfuscated name any), written from the mod's calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class any
{
	private static final Map<String, Class> nameToClass = new HashMap<String, Class>();
	private static final Map<Class, String> classToName = new HashMap<Class, String>();

	static
	{
		// the game's own tile entities
		a(anm.class, "Chest");
	}

	/** World and position. */
	public yc k;
	public int l, m, n;
	private boolean invalid;

	/** Registers a tile entity class under a save name. */
	public static void a(Class c, String name)
	{
		nameToClass.put(name, c);
		classToName.put(c, name);
	}

	/** Builds a tile entity from NBT written by b(bq); null when the name is unknown. */
	public static any c(bq tag)
	{
		try
		{
			Class c = nameToClass.get(tag.i("id"));
			if (c == null)
				return null;
			any te = (any) c.newInstance();
			te.a(tag);
			return te;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/** Reads position from NBT. */
	public void a(bq tag)
	{
		l = tag.e("x");
		m = tag.e("y");
		n = tag.e("z");
	}

	/** Writes save name and position to NBT. */
	public void b(bq tag)
	{
		String name = classToName.get(getClass());
		if (name == null)
			throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
		tag.a("id", name);
		tag.a("x", l);
		tag.a("y", m);
		tag.a("z", n);
	}

	/** Per-tick update. */
	public void g()
	{
	}

	/** Whether the world ticks it; asked once, when it is added. */
	public boolean canUpdate()
	{
		return true;
	}

	/** Changed: nothing to save here. */
	public void d()
	{
	}

	/** Description packet, or null. */
	public ef l()
	{
		return null;
	}

	/** The block at its position. */
	public amq q()
	{
		return k == null ? null : amq.p[k.a(l, m, n)];
	}

	/** Block event from the block. */
	public void b(int eventId, int eventParam)
	{
	}

	/** Removed from the world. */
	public void w_()
	{
		invalid = true;
	}

	public void validate()
	{
		invalid = false;
	}

	public boolean isInvalid()
	{
		return invalid;
	}

	public void onChunkUnload()
	{
	}
}
