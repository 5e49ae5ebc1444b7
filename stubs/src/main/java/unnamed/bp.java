// Stand-in for the game's NBT byte tag (obfuscated name bp), written from the mod's calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class bp extends cd
{
	public byte a;

	public bp()
	{
	}

	public bp(String name, byte value)
	{
		this.name = name;
		a = value;
	}

	public byte a()
	{
		return 1;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeByte(a);
	}

	void read(DataInput in) throws IOException
	{
		a = in.readByte();
	}

	public cd copy()
	{
		return new bp(name, a);
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && (((bp) o).a == a);
	}
}
