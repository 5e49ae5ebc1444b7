// Stand-in for the game's NBT float tag (obfuscated name bv), written from the mod's calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class bv extends cd
{
	public float a;

	public bv()
	{
	}

	public bv(String name, float value)
	{
		this.name = name;
		a = value;
	}

	public byte a()
	{
		return 5;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeFloat(a);
	}

	void read(DataInput in) throws IOException
	{
		a = in.readFloat();
	}

	public cd copy()
	{
		return new bv(name, a);
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && (((bv) o).a == a);
	}
}
