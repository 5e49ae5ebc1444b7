/*
 * Writes a crafting job (a target plus dependency and missing lists) to a data stream and reads it
 * back. readFromStream must consume exactly what writeToStream produced, in the same order:
 * Target, then the dependency count and entries, then the missing count and entries.
 */
package appeng.me.crafting;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ur;

public class CraftingJobPacket
{

	public ur Target;
	public List Dependencies = new ArrayList();
	public List Missing = new ArrayList(); // items that are missing for the current
											// state of things.
											// -> this lists the EXTERNAL REQUESTS

	public static ur readItem(DataInputStream in) throws IOException
	{
		// Reads the three ints in the order writeItem writes them (c, then a, then j()), 12 bytes
		// per item. Two dependencies and one missing item take 12 + 4 + 24 + 4 + 12 = 56 bytes.
		return new ur(in.readInt(), in.readInt(), in.readInt());
	}

	public static void writeItem(DataOutputStream out, ur stack) throws IOException
	{
		out.writeInt(stack.c);
		out.writeInt(stack.a);
		out.writeInt(stack.j());
	}

	public void readFromStream(DataInputStream in) throws IOException
	{

		Target = readItem(in);

		// Entries are appended, so anything already in the lists stays.
		int dep = in.readInt();
		for (int x = 0; x < dep; x++)
			Dependencies.add(readItem(in));

		int mis = in.readInt();
		for (int x = 0; x < mis; x++)
			Missing.add(readItem(in));
	}

	public void writeToStream(DataOutputStream out) throws IOException
	{
		writeItem(out, Target);

		out.writeInt(Dependencies.size());

		for (ur stack : (List<ur>) Dependencies)
			writeItem(out, stack);

		out.writeInt(Missing.size());
		for (ur stack : (List<ur>) Missing)
			writeItem(out, stack);

	}
}
