// Stand-in for the game's NBT list tag (obfuscated name by), written from the mod's calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class by extends cd
{
	private List<cd> list = new ArrayList<cd>();
	private byte type = 1;

	public by()
	{
	}

	public by(String name)
	{
		this.name = name;
	}

	public byte a()
	{
		return 9;
	}

	/** Appends a tag. */
	public void a(cd tag)
	{
		type = tag.a();
		list.add(tag);
	}

	/** Element at index. */
	public cd b(int i)
	{
		return list.get(i);
	}

	/** Element count. */
	public int c()
	{
		return list.size();
	}

	void write(DataOutput out) throws IOException
	{
		out.writeByte(type);
		out.writeInt(list.size());
		for (cd t : list)
			t.write(out);
	}

	void read(DataInput in) throws IOException
	{
		type = in.readByte();
		int n = in.readInt();
		list.clear();
		for (int i = 0; i < n; i++)
		{
			cd t = cd.create(type);
			t.read(in);
			list.add(t);
		}
	}

	public cd copy()
	{
		by c = new by(name);
		c.type = type;
		for (cd t : list)
			c.list.add(t.copy());
		return c;
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && list.equals(((by) o).list);
	}
}
