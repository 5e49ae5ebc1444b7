// Stand-in for the game's server instance (MinecraftServer), written from the mod's calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

public class MinecraftServer
{
	/** Player list: b = the players (iq). */
	public static class PlayerList
	{
		public final List b = new ArrayList();
	}

	private static MinecraftServer server;
	private final PlayerList players = new PlayerList();

	public static MinecraftServer getServer()
	{
		return server;
	}

	public static void setServer(MinecraftServer s)
	{
		server = s;
	}

	public PlayerList ad()
	{
		return players;
	}
}
