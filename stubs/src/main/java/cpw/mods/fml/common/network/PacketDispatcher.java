// Stands in for the loader's packet dispatcher. Client and server share one process: a packet is
// copied (as the wire would) and handed to the other side's handlers for its channel; client
// handlers run with the effective side switched to CLIENT and get the client's player. Packets to
// the client wait, as on the wire, until the client's next tick (deliverToClient, called by the
// host's tick); those to other players (no client here) go nowhere.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

import unnamed.di;

public class PacketDispatcher {
	/** The client's player on the server (the other end of the client's connection); set at login. */
	public static Player serverPlayer;
	private static List<di> toClient = new ArrayList<di>();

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

	/** From the client: the server's handlers get it with the client's player on the server. */
	public static void sendPacketToServer(di packet) {
		deliver(packet, serverPlayer, Side.SERVER);
	}

	public static void sendPacketToPlayer(di packet, Player player) {
		if (player == serverPlayer)
			toClient.add(copy(packet));
	}

	/** Hands the client its waiting packets (those sent meanwhile wait for the next call). */
	public static void deliverToClient() {
		List<di> now = toClient;
		toClient = new ArrayList<di>();
		for (di p : now)
			deliver(p, (Player) Minecraft.x().g, Side.CLIENT);
	}

	public static void sendPacketToAllPlayers(di packet) {
		MinecraftServer server = MinecraftServer.getServer();
		if (server == null)
			return;
		for (Object p : new ArrayList(server.ad().b))
			sendPacketToPlayer(packet, (Player) p);
	}
}
