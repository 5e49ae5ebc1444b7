// Stands in for the loader's packet dispatcher. Client and server share one process: a packet is
// copied (as the wire would) and handed to the other side's handlers for its channel; client
// handlers run with the effective side switched to CLIENT. Packets to the client wait, as on the
// wire, until the client's next tick (deliverToClient, called by the host's tick).
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

import unnamed.di;

public class PacketDispatcher {
	private static List<Object[]> toClient = new ArrayList<Object[]>();

	private static di copy(di packet) {
		return new di(packet.a, packet.c == null ? new byte[0] : packet.c.clone());
	}

	private static void deliver(di packet, Player player, Side side) {
		Side old = FMLCommonHandler.instance().getEffectiveSide();
		FMLCommonHandler.setEffectiveSide(side);
		try {
			for (IPacketHandler h : NetworkRegistry.instance().handlers(packet.a, side))
				h.onPacketData(copy(packet), player);
		} finally {
			FMLCommonHandler.setEffectiveSide(old);
		}
	}

	/** From the client: the server's handlers get it with the client's player. */
	public static void sendPacketToServer(di packet) {
		deliver(packet, (Player) Minecraft.x().g, Side.SERVER);
	}

	public static void sendPacketToPlayer(di packet, Player player) {
		toClient.add(new Object[] { copy(packet), player });
	}

	/** Hands the client its waiting packets (those sent meanwhile wait for the next call). */
	public static void deliverToClient() {
		List<Object[]> now = toClient;
		toClient = new ArrayList<Object[]>();
		for (Object[] p : now)
			deliver((di) p[0], (Player) p[1], Side.CLIENT);
	}

	public static void sendPacketToAllPlayers(di packet) {
		MinecraftServer server = MinecraftServer.getServer();
		if (server == null)
			return;
		for (Object p : new ArrayList(server.ad().b))
			sendPacketToPlayer(packet, (Player) p);
	}
}
