// Stands in for Forge's client registry: texture preloading (nothing to load here).
package net.minecraftforge.client;

public class MinecraftForgeClient {
	public static void preloadTexture(String texture) {
	}
}
