// Stand-in for the game's NBT string tag (obfuscated name cc), written from the mod's calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class cc extends cd
{
	public String a = "";

	public cc()
	{
	}

	public cc(String name, String value)
	{
		this.name = name;
		a = value;
	}

	public byte a()
	{
		return 8;
	}

	void write(DataOutput out) throws IOException
	{
		out.writeUTF(a);
	}

	void read(DataInput in) throws IOException
	{
		a = in.readUTF();
	}

	public cd copy()
	{
		return new cc(name, a);
	}

	public boolean equals(Object o)
	{
		return super.equals(o) && (a.equals(((cc) o).a));
	}
}
