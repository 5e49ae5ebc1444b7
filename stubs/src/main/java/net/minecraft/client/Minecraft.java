// Stands in for the game's client instance: the host sets the player, world and open screen; the
// font renderer and render engine draw nothing.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import unnamed.atq;
import unnamed.aul;
import unnamed.qx;
import unnamed.yc;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();

	public yc e; // world
	public qx g; // player
	public RenderEngine o = new RenderEngine();
	public atq p = new atq();
	public aul r; // open screen, null when none
	public Settings y = new Settings();

	public static Minecraft x() {
		return instance;
	}

	// Textures: one id per name, binding draws nothing.
	public static class RenderEngine {
		private final Map<String, Integer> ids = new HashMap<String, Integer>();

		public int b(String name) {
			Integer id = ids.get(name);
			if (id == null) {
				id = ids.size() + 1;
				ids.put(name, id);
			}
			return id;
		}

		public void b(int id) {
		}
	}

	public static class Settings {
		public boolean x; // advanced tooltips
	}
}
