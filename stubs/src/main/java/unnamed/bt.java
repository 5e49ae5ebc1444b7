// Stand-in for the game's NBT double tag (obfuscated name bt), written from the mod's calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class bt extends cd
{
	public double a;

	public bt()
	{
	}

	public bt(String name, double value)
	{
		this.name = name;
		a = value;
	}

	public byte a()
	{
		return 6;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeDouble(a);
	}

	void read(DataInput in) throws IOException
	{
		a = in.readDouble();
	}

	public cd copy()
	{
		return new bt(name, a);
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && (((bt) o).a == a);
	}
}
