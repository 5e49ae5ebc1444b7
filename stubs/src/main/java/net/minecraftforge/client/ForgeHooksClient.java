// Stands in for Forge's client hooks: texture binding draws nothing.
package net.minecraftforge.client;

public class ForgeHooksClient {
	public static void bindTexture(String texture, int subsprite) {
	}
}
