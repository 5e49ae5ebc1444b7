// Stands in for the game's item renderer: draws nothing.
package unnamed;

import net.minecraft.client.Minecraft;

public class bce {
	public float f; // z level

	public void b(atq font, Minecraft.RenderEngine textures, ur stack, int x, int y) {
	}
}
