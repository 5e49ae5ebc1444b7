// Stands in for Forge's client registry: texture preloading (keeps the names; nothing is drawn here).
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.List;

public class MinecraftForgeClient {
	/** The textures preloaded, in order. */
	public static final List<String> preloaded = new ArrayList<String>();

	public static void preloadTexture(String texture) {
		preloaded.add(texture);
	}
}
