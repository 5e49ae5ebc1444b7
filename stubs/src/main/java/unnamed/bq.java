// Stand-in for the game's NBT compound tag (obfuscated name bq), written from the mod's calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class bq extends cd
{
	private Map<String, cd> map = new LinkedHashMap<String, cd>();

	public bq()
	{
	}

	public bq(String name)
	{
		this.name = name;
	}

	public byte a()
	{
		return 10;
	}

	/** Puts a tag under the given name. */
	public void a(String key, cd tag)
	{
		tag.name = key;
		map.put(key, tag);
	}

	public void a(String key, byte v)
	{
		a(key, new bp(key, v));
	}

	public void a(String key, int v)
	{
		a(key, new bx(key, v));
	}

	public void a(String key, String v)
	{
		a(key, new cc(key, v));
	}

	public void a(String key, bq v)
	{
		a(key, (cd) v);
	}

	public void a(String key, boolean v)
	{
		a(key, (byte) (v ? 1 : 0));
	}

	/** The tag under a name, or null. */
	public cd a(String key)
	{
		return map.get(key);
	}

	/** Has a tag under the name. */
	public boolean b(String key)
	{
		return map.containsKey(key);
	}

	/** All tags. */
	public Collection c()
	{
		return map.values();
	}

	/**
	 * These getters return a default (0, empty string or a new tag) when the tag under the key has
	 * another type, just as when it is missing. The game's compound casts there and throws.
	 */
	public byte c(String key)
	{
		cd t = map.get(key);
		return t instanceof bp ? ((bp) t).a : 0;
	}

	/** No tags. */
	public boolean d()
	{
		return map.isEmpty();
	}

	public int e(String key)
	{
		cd t = map.get(key);
		return t instanceof bx ? ((bx) t).a : 0;
	}

	public String i(String key)
	{
		cd t = map.get(key);
		return t instanceof cc ? ((cc) t).a : "";
	}

	public bq l(String key)
	{
		cd t = map.get(key);
		return t instanceof bq ? (bq) t : new bq(key);
	}

	public by m(String key)
	{
		cd t = map.get(key);
		return t instanceof by ? (by) t : new by(key);
	}

	public boolean n(String key)
	{
		return c(key) != 0;
	}

	void write(DataOutput out) throws IOException
	{
		for (cd t : map.values())
		{
			out.writeByte(t.a());
			out.writeUTF(t.name);
			t.write(out);
		}
		out.writeByte(0);
	}

	void read(DataInput in) throws IOException
	{
		map.clear();
		byte id;
		while ((id = in.readByte()) != 0)
		{
			String key = in.readUTF();
			cd t = cd.create(id);
			t.name = key;
			t.read(in);
			map.put(key, t);
		}
	}

	/** Deep copy. */
	public cd copy()
	{
		bq c = new bq(name);
		for (Map.Entry<String, cd> e : map.entrySet())
			c.a(e.getKey(), e.getValue().copy());
		return c;
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && map.equals(((bq) o).map);
	}
}
