/*
 * Grind stone block behaviour. Right-clicking with a crank uses up one crank from the player's
 * current slot and puts a phantom block directly above. That phantom gets its own fresh crank
 * stack. Any other click, when player.ah() is false and a tile exists, opens GUI 11. The block
 * always creates a TileGrinder.
 */
package appeng.tech1.block;

import appeng.api.Materials;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.tech1.tile.TileGrinder;
import appeng.tech1.tile.TilePhantom;
import appeng.util.Platform;

import unnamed.any;
import unnamed.qx;
import unnamed.yc;

public class BlockGrinder extends AppEngSubBlock {

	public BlockGrinder(AppEngMultiBlock parent) {
		super(parent);
		name = "Quartz Grind Stone";
	}

	@Override
	public boolean onBlockActivated(yc w, int x, int y, int z, qx player, int side) {
		any te = w.q(x, y, z);

		if (player.bS() != null && Platform.isSameItemType(player.bS(), Materials.matCrank)) {
			// The crank is only placed when the space above is empty. Even when it is not placed,
			// the click still returns true, so no GUI opens.
			if (Platform.isEmpty(w, x, y + 1, z)) {
				player.bJ.a(player.bJ.c, 1);
				w.a(x, y + 1, z, AppEng.blkPhantom.getBlockID(), AppEng.blkPhantom.getMetaData(), true);

				te = w.q(x, y + 1, z);

				// the phantom gets its own stack, never the shared template
				if (te instanceof TilePhantom)
					((TilePhantom) te).item = Materials.matCrank.l();
			}

			return true;
		}

		if (te != null && !player.ah()) {
			player.openGui(AppEng.myInstance, 11, w, x, y, z);
			return true;
		}

		return false;
	}

	@Override
	public any createNewTileEntity(yc w) {
		return new TileGrinder();
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		if (s == 0)
			return 65;
		if (s == 1)
			return 49;

		// Side textures: for sides 2 to 5, (s - 2) % 4 equals 1 only at s = 3. Side 3 gets 64 and
		// sides 2, 4 and 5 get 48. Bottom (0) uses 65 and top (1) uses 49.
		return ((s - 2) % 4) == 1 ? 64 : 48;
	}

}
