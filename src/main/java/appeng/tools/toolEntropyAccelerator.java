/*
 * Charge-powered tool that replaces a clicked block with another block, drops, or both, by looking
 * it up in a table keyed by block id and metadata. The click handler checks the table, charges the
 * item, plays a sound, then applies the entry.
 */
package appeng.tools;

import appeng.common.AppEngConfiguration;
import appeng.util.Fizzle;
import appeng.util.OperationResult;
import appeng.util.Platform;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.Hashtable;

import unnamed.amq;
import unnamed.md;
import unnamed.qx;
import unnamed.up;
import unnamed.ur;
import unnamed.yc;

public class toolEntropyAccelerator extends ElectricTool
{

	public toolEntropyAccelerator(int i)
	{
		super(i);

		b("Entropy Accelerator");

		a(AppEngConfiguration.creativeTab);
		d(1);

		// Each successful click spends 800 instead of ElectricTool's default of 1.
		operationPowerCost = 800;

		GameRegistry.registerItem(this, "EntropyAccelerator");

		c(AppEngConfiguration.texEntropyAccelerator);

		// build the static list;
		conversions = new Hashtable();

		// base case, bonemeal as usual.
		conversions.put(amq.w.cm + ":0", new OperationResult(new ur(amq.z)));

		// extend bonemeal for
		conversions.put(amq.bp.cm + ":0", new OperationResult(new ur(amq.bp, 1, 2)));

		// trees.
		conversions.put(amq.G.cm + ":*", new OperationResult(new ur(amq.as))); // leaves!
		conversions.put(amq.F.cm + ":*", new OperationResult(new ur(amq.as))); // wood!

		// put out nether fire.
		ArrayList<ur> snowBalls = new ArrayList<ur>();
		snowBalls.add(new ur(up.aD));
		conversions.put(amq.D.cm + ":*", new OperationResult(null, snowBalls));

		// put out normal fire.
		conversions.put(amq.E.cm + ":*", new OperationResult(new ur(amq.aW)));
	}

	/**
	 * Keys are "id:meta" for one metadata value or "id:*" for all of them. The constructor fills
	 * the table, so the static methods need one instance built first, and each new instance
	 * replaces the table.
	 */
	private static Hashtable conversions;

	static public void accelerate(int blockID, int metadata, yc w, int x, int y, int z)
	{
		// The exact key comes first, then the wildcard: id 5 with metadata 2 tries "5:2", then
		// "5:*". Callers must check canAccelerate first, since a missing entry leaves result null.
		OperationResult result = (OperationResult) conversions.get(blockID + ":" + metadata);

		if (result == null)
			result = (OperationResult) conversions.get(blockID + ":*");

		if (result instanceof Fizzle)
			Fizzle.at(w, x, y, z);

		// With no replacement block, the position is set through w.e with 0, as the snowball entry
		// does.
		if (result.Block != null)
			w.d(x, y, z, result.Block.c, result.Block.j());
		else
			w.e(x, y, z, 0);

		if (result.Drops != null)
			Platform.spawnDrops(w, x, y, z, result.Drops);
	}

	static public boolean canAccelerate(int blockID, int metadata)
	{
		OperationResult result = (OperationResult) conversions.get(blockID + ":" + metadata);

		if (result == null)
			result = (OperationResult) conversions.get(blockID + ":*");

		return result != null;
	}

	@Override
	public boolean a(ur item, qx player, yc world, int x, int y, int z, int side, float hitx, float hity, float hitz) // click
																														// on
																														// block
	{
		int blockID = world.a(x, y, z);
		int metadata = world.h(x, y, z);

		// The table check comes before use, so no charge is spent on blocks without an entry. The
		// pitch is nextFloat in [0,1) times 0.4 plus 0.8, giving 0.8 up to below 1.2.
		if (canAccelerate(blockID, metadata))
			if (use(item, player))
			{
				world.a(x + 0.5, y + 0.5, z + 0.5, "fire.ignite", 1.0F, up.d.nextFloat() * 0.4F + 0.8F);
				accelerate(blockID, metadata, world, x, y, z);
			}

		// Always false, whether or not the block changed.
		return false;
	}

	@Override
	public boolean a(ur item, md p, md n)
	{
		return false;
	}

}
