// Stands in for BuildCraft's facade item: its damage value names the block it shows (id << 4 | meta).
package buildcraft.transport;

import unnamed.up;
import unnamed.ur;

public class ItemFacade extends up {
	public ItemFacade(int id) {
		super(id);
	}

	public static int getBlockId(ur stack) {
		return stack.j() >> 4;
	}

	public static int getMetaData(ur stack) {
		return stack.j() & 15;
	}
}
