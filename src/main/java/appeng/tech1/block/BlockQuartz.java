/*
 * Quartz crystal block. It drops at least one quartz crystal plus a random amount of quartz dust,
 * and fortune widens both ranges. Texture 32 is used on every side.
 */
package appeng.tech1.block;

import appeng.api.Materials;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileAssembler;
import appeng.util.Platform;

import java.util.ArrayList;

import unnamed.any;
import unnamed.ur;
import unnamed.yc;

public class BlockQuartz extends AppEngSubBlock {

	public BlockQuartz(AppEngMultiBlock parent) {
		super(parent);
		name = "Quartz Crystal";
	}

	@Override
	public any createNewTileEntity(yc w) {

		return new TileAssembler();
	}

	@Override
	public void getDrops(yc w, int x, int y, int z, int fortune, ArrayList items) {
		ur out = Materials.matQuartz.l();
		// With fortune 2, a roll of 5 gives 1 + 5 % 3 = 3 crystals.
		out.a = 1 + Platform.getRandomInt() % (1 + fortune);
		items.add(out);
		// With fortune 0, a roll of 7 gives 7 % 3 = 1 dust. A result of 0 adds no dust stack at
		// all.
		int ds = Platform.getRandomInt() % (3 + fortune);
		if (ds > 0) {
			out = Materials.matQuartzDust.l();
			out.a = ds;
			items.add(out);
		}
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		return 32;
	}

}
