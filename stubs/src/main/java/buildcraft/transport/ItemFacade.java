// Stands in for BuildCraft's facade item: its damage value names the block it shows (id << 4 | meta).
package buildcraft.transport;

import unnamed.up;
import unnamed.ur;
import unnamed.yc;

public class ItemFacade extends up {
	public ItemFacade(int id) {
		super(id);
	}

	/** A sneaking click with a facade reaches the block, which takes the facade off. */
	@Override
	public boolean shouldPassSneakingClickToBlock(yc world, int x, int y, int z) {
		return true;
	}
}
