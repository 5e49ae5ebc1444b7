/*
 * Extends BlockTerminal, setting GuiToOpen to 13 and creating a TileCraftingTerminal. It overrides
 * only side 2's texture with 23 and defers every other side to BlockTerminal.
 */
package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.me.tile.TileCraftingTerminal;

import unnamed.any;
import unnamed.yc;

public class BlockCraftingTerminal extends BlockTerminal {

	public BlockCraftingTerminal(AppEngMultiBlock parent) {
		super(parent);
		GuiToOpen = 13;
		name = "ME Crafting Terminal";
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileCraftingTerminal();
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		if (s == 2)
			return 23;
		return super.getBlockTextureFromSide(s);
	}

}
