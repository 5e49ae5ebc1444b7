// Stand-in for the game's NBT long tag (obfuscated name bz), written from the mod's calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class bz extends cd
{
	public long a;

	public bz()
	{
	}

	public bz(String name, long value)
	{
		this.name = name;
		a = value;
	}

	public byte a()
	{
		return 4;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeLong(a);
	}

	void read(DataInput in) throws IOException
	{
		a = in.readLong();
	}

	public cd copy()
	{
		return new bz(name, a);
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && (((bz) o).a == a);
	}
}
