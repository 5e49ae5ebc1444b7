// Stand-in for the game's custom-payload packet (obfuscated name di), written from the mod's calls.
package unnamed;

public class di extends ef
{
	/** Channel, length and data. */
	public String a;
	public int b;
	public byte[] c;

	public di()
	{
	}

	public di(String channel, byte[] data)
	{
		a = channel;
		c = data;
		b = data == null ? 0 : data.length;
	}
}
