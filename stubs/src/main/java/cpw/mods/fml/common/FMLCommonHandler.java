// Stands in for the loader's core handler: which side the current call runs on (the host
// switches it while client code runs) and the server instance.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {
	private static final FMLCommonHandler instance = new FMLCommonHandler();
	private static Side side = Side.SERVER;

	public static FMLCommonHandler instance() {
		return instance;
	}

	public static void setEffectiveSide(Side s) {
		side = s;
	}

	public Side getEffectiveSide() {
		return side;
	}

	public MinecraftServer getMinecraftServerInstance() {
		return MinecraftServer.getServer();
	}
}
