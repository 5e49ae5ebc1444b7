/*
 * Registers the block named ME Crafting CPU. It shares TileAssemblerMB with the containment wall
 * and heat vent, uses texture 18 on every side, and has no activation handling of its own.
 */
package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileAssemblerMB;

import unnamed.any;
import unnamed.yc;

public class BlockCraftingAccelerator extends AppEngSubBlock {

	public BlockCraftingAccelerator(AppEngMultiBlock parent) {
		super(parent);
		name = "ME Crafting CPU";
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileAssemblerMB();
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		return 18;
	}

	@Override
	public boolean hasTileEntity() {
		return true;
	}

}
