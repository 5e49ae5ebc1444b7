// Stand-in for the game's NBT compression helper (obfuscated name ca), written from the mod's calls.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ca
{
	/** Reads a gzip-compressed compound. */
	public static bq a(byte[] data) throws IOException
	{
		DataInputStream in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(data)));
		try
		{
			if (in.readByte() != 10)
				throw new IOException("Root tag must be a named compound tag");
			bq tag = new bq(in.readUTF());
			tag.read(in);
			return tag;
		}
		finally
		{
			in.close();
		}
	}

	/** Writes a compound as gzip-compressed bytes. */
	public static byte[] a(bq tag) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes));
		try
		{
			out.writeByte(10);
			out.writeUTF(tag.e());
			tag.write(out);
		}
		finally
		{
			out.close();
		}
		return bytes.toByteArray();
	}
}
