// Stand-in for the game's NBT int tag (obfuscated name bx), written from the mod's calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class bx extends cd
{
	public int a;

	public bx()
	{
	}

	public bx(String name, int value)
	{
		this.name = name;
		a = value;
	}

	public byte a()
	{
		return 3;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeInt(a);
	}

	void read(DataInput in) throws IOException
	{
		a = in.readInt();
	}

	public cd copy()
	{
		return new bx(name, a);
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && (((bx) o).a == a);
	}
}
