// Stands in for BuildCraft's core mod class: its wooden gear item, made when BuildCraft is loaded.
package buildcraft;

import unnamed.ModLoader;
import unnamed.up;

public class BuildCraftCore {
	public static up woodenGearItem = ModLoader.isModLoaded("BuildCraft|Core") ? new up(5000).b("woodenGearItem") : null;
}
