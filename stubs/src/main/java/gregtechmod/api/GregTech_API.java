// Stands in for GregTech's API entry: whether GregTech is loaded.
package gregtechmod.api;

import unnamed.ModLoader;

public class GregTech_API {
	public static boolean isGregTechLoaded() {
		return ModLoader.isModLoaded("GregTech_Addon");
	}
}
