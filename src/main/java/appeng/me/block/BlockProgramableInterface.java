package appeng.me.block;

import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngSubBlock;
import appeng.me.tile.TileProgramableInterface;

import unnamed.any;
import unnamed.yc;

/**
 * Sub-block with texture 38 on every side, backed by a TileProgramableInterface.
 */
public class BlockProgramableInterface extends AppEngSubBlock {

	public BlockProgramableInterface(AppEngMultiBlock mb) {
		super(mb);
		name = "ME Programable Interface";
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return 38;
	}

	@Override
	public any createNewTileEntity(yc world) {
		return new TileProgramableInterface();
	}
	
	@Override
	public boolean hasTileEntity() { return true; }
	
}
