package appeng.api.me.tiles;

import net.minecraftforge.common.ForgeDirection;

/**
 * A grid tile that connects only on some sides.
 */
public interface IDirectionalMETile {

	boolean canConnect(ForgeDirection dir);
}
