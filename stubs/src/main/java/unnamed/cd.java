// Stand-in for the game's NBT base tag (obfuscated name cd), written from the mod's calls.
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class cd
{
	String name = "";

	/** Tag type id. */
	public abstract byte a();

	/** Tag name. */
	public String e()
	{
		return name;
	}

	abstract void write(DataOutput out) throws IOException;

	abstract void read(DataInput in) throws IOException;

	public abstract cd copy();

	public static String a(byte id)
	{
		switch (id)
		{
		case 0: return "TAG_End";
		case 1: return "TAG_Byte";
		case 3: return "TAG_Int";
		case 4: return "TAG_Long";
		case 5: return "TAG_Float";
		case 6: return "TAG_Double";
		case 8: return "TAG_String";
		case 9: return "TAG_List";
		case 10: return "TAG_Compound";
		}
		return "UNKNOWN";
	}

	/**
	 * Throws on types 2, 7 and 11, which the game reads as short, byte array and int array tags.
	 */
	static cd create(byte id)
	{
		switch (id)
		{
		case 1: return new bp();
		case 3: return new bx();
		case 4: return new bz();
		case 5: return new bv();
		case 6: return new bt();
		case 8: return new cc();
		case 9: return new by();
		case 10: return new bq();
		}
		throw new IllegalArgumentException("unknown tag type " + id);
	}

	public boolean equals(Object o)
	{
		return o instanceof cd && ((cd) o).a() == a() && name.equals(((cd) o).name);
	}

	public int hashCode()
	{
		return name.hashCode() ^ a();
	}
}
