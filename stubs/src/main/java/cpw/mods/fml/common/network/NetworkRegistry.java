// Stands in for the loader's network registry: GUI handlers per mod, connection handlers and the
// packet handlers of each channel per side.
package cpw.mods.fml.common.network;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkRegistry {
	private static final NetworkRegistry instance = new NetworkRegistry();

	private final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();
	final List<IConnectionHandler> connectionHandlers = new ArrayList<IConnectionHandler>();
	private final Map<String, List<IPacketHandler>> clientChannels = new HashMap<String, List<IPacketHandler>>();
	private final Map<String, List<IPacketHandler>> serverChannels = new HashMap<String, List<IPacketHandler>>();

	public static NetworkRegistry instance() {
		return instance;
	}

	public void registerGuiHandler(Object mod, IGuiHandler handler) {
		guiHandlers.put(mod, handler);
	}

	public IGuiHandler getGuiHandler(Object mod) {
		return guiHandlers.get(mod);
	}

	public void registerConnectionHandler(IConnectionHandler handler) {
		connectionHandlers.add(handler);
	}

	public void registerChannel(IPacketHandler handler, String channel, Side side) {
		Map<String, List<IPacketHandler>> m = side == Side.CLIENT ? clientChannels : serverChannels;
		if (!m.containsKey(channel))
			m.put(channel, new ArrayList<IPacketHandler>());
		m.get(channel).add(handler);
	}

	/** The handlers of a channel on a side (empty when none). */
	public List<IPacketHandler> handlers(String channel, Side side) {
		List<IPacketHandler> l = (side == Side.CLIENT ? clientChannels : serverChannels).get(channel);
		return l == null ? new ArrayList<IPacketHandler>() : l;
	}

	/** Tells every connection handler that the player logged in. */
	public void playerLoggedIn(Player player) {
		for (IConnectionHandler h : connectionHandlers)
			h.playerLoggedIn(player);
	}
}
