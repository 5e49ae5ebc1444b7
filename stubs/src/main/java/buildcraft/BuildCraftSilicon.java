// Stands in for BuildCraft's silicon mod class: its chipset item (damage 2 gold, 3 diamond), made
// when BuildCraft is loaded.
package buildcraft;

import unnamed.ModLoader;
import unnamed.up;

public class BuildCraftSilicon {
	public static up redstoneChipset = ModLoader.isModLoaded("BuildCraft|Core") ? new up(5001).a(true).b("redstoneChipset") : null;
}
