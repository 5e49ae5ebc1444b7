/*
 * Colored ME cable tile. ColorOffset chooses the cable color, is saved and loaded under the "co"
 * tag key, and is exposed through getColor and setColor. Rendering draws two cable passes before
 * the base rendering, and the packet methods defer to the base class, ignoring any IOException.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.amq;
import unnamed.bbb;
import unnamed.bq;
import unnamed.ym;

public class TileCable extends TileCableBase implements IGridTileEntity, IColoredMETile, IAppEngNetworkTile {

	/**
	 * 0 keeps the default color; positive values choose the color value used when rendering.
	 */
	public int ColorOffset = 0;

	@Override
	public boolean isColored()
	{
		return true;
	}

	public TileCable()
	{
		ColorOffset = 0;
	}

	public TileCable(int colorOffset)
	{
		ColorOffset = colorOffset;
	}

	@Override
	public int getLightValue() { return 0; }
	@Override
	public int getLightOpacity() { return 1; } // semi-transparent...
	
	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer)
	{
		renderer.f = true;
		
		int cableColor = 20;
		// Offset 0 keeps 20; an offset n above 0 gives 15 + 16n, e.g. offset 2 gives 47.
		if ( ColorOffset > 0 ) cableColor = 15+ColorOffset*16;
		
		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0 );
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, 17, false, 0.06 );
        
		renderer.f = false;
		super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
		
		return true;
	}

	@Override
	public void a(bq tag)
	{
		super.a(tag);
		ColorOffset = tag.c("co");
	}

	@Override
	public void b(bq tag)
	{
		super.b(tag);
		// The offset is stored as a byte, so only values that fit in a byte survive a save and
		// load.
		tag.a("co", (byte) ColorOffset);
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		return 17;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return false;
	}

	@Override
	public void setColor(int offset)
	{
		ColorOffset = offset;
	}

	@Override
	public int getColor()
	{
		return ColorOffset;
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try {
			super.configureTilePacket(data);
		} catch (IOException e) {
			
		}		
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try {
			super.handleTilePacket(stream);
		} catch (IOException e) {
			
		}
	}	
}
