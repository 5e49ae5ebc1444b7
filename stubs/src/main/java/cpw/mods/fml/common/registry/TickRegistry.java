// Stands in for the loader's tick registry: the host calls the registered handlers each tick.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class TickRegistry {
	private static final List<ITickHandler> client = new ArrayList<ITickHandler>();
	private static final List<ITickHandler> server = new ArrayList<ITickHandler>();

	public static void registerTickHandler(ITickHandler handler, Side side) {
		(side == Side.CLIENT ? client : server).add(handler);
	}

	/** Start (or end) of a tick of the type on a side: each handler that wants the type gets the data. */
	public static void tick(Side side, TickType type, boolean start, Object... tickData) {
		EnumSet<TickType> types = EnumSet.of(type);
		for (ITickHandler h : new ArrayList<ITickHandler>(side == Side.CLIENT ? client : server)) {
			EnumSet<TickType> wanted = h.ticks();
			if (wanted == null || !wanted.contains(type))
				continue;
			if (start)
				h.tickStart(types, tickData);
			else
				h.tickEnd(types, tickData);
		}
	}
}
