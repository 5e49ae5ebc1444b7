/*
 * Models a coloured cable whose connections, look and enabled state depend on its colour and on a
 * redstone signal. connectsTo refuses a neighbour that declines the link on the facing side,
 * requires an equal colour for coloured neighbours and otherwise accepts any TileME. The server
 * writes the colour and the current redstone state after the base packet data. The client stores
 * that state as isLit, which picks the lit or dark cable texture. A redstone change also updates
 * the grid here, since isEnabled follows the same signal.
 */
package appeng.me.tile;

import appeng.api.Util;
import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IOptionalMETile;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;
import appeng.me.basetiles.TileME;
import appeng.util.ICustomCollision;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraftforge.common.ForgeDirection;

import unnamed.amq;
import unnamed.any;
import unnamed.bbb;
import unnamed.bq;
import unnamed.qx;
import unnamed.ym;

public class TileDarkCable extends TileCableBase implements IAppEngNetworkTile, IGridMachine, IColoredMETile, ICustomCollision, IOptionalMETile
{

	/**
	 * Set only from packets, so it mirrors the redstone state the sender wrote instead of being
	 * worked out locally.
	 */
	boolean isLit = false;
	int color     = 0;

	@Override
	public boolean isColored()
	{
		return true;
	}

	@Override
	public int getLightValue()
	{
		return 0;
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	@Override
	public void setOrientationBySide(qx player, int side, float hitX, float hitY, float hitZ)
	{
		super.setOrientationBySide( player, side, hitX, hitY, hitZ );

		ForgeDirection orientation = ForgeDirection.getOrientation( side );
		WorldCoord pos = new WorldCoord( l, m, n );
		pos.add( orientation, -1 );

		any te = k.q( pos.x, pos.y, pos.z );
		if( te instanceof IColoredMETile )
			color = ( (IColoredMETile) te ).getColor();
	}

	@Override
	public boolean connectsTo(ym w, int x, int y, int z)
	{
		any te = w.q( x, y, z );

		ForgeDirection directionTo = getLocation().DirectionTo( new WorldCoord( x, y, z ) );
		IDirectionalMETile dmet = null;
		// dmet is assigned inside the condition; a directional neighbour is asked about the side
		// facing back, e.g. a neighbour east of this cable is asked about WEST.
		if( te instanceof IDirectionalMETile && !( dmet = (IDirectionalMETile) te ).canConnect( directionTo.getOpposite() ) )
			return false;

		if( te instanceof IColoredMETile )
			return ((IColoredMETile)te).getColor() == getColor();

		return ( te instanceof TileME );
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer)
	{
		renderer.f = true;

		// color indexes both texture tables directly, so it has to stay within their bounds.
		int cableColor = isLit ? IColoredMETile.cableColorTexturesLit[color] : IColoredMETile.cableColorTexturesDark[color];

		// Two passes: the colour texture at size 0.11, then a wider 0.18 pass with texture 17;
		// renderer.f is set across both and reset before the base rendering runs.
		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0 );
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, 17, false, 0.06 );

		renderer.f = false;

		super.renderWorldBlock( world, x, y, z, block, modelId, renderer );
		return true;
	}

	@Override
	public void a(bq data)
	{
		super.a( data );
		// Colour is kept as a byte under "co", matching the write in b.
		color = data.c( "co" );
	}

	@Override
	public void b(bq data)
	{
		super.b( data );
		data.a( "co", (byte) color );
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
		color = offset;
	}

	@Override
	public int getColor()
	{
		return color;
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			super.handleTilePacket( stream );
			// Reads in the order configureTilePacket writes: base data, then the colour byte, then
			// the redstone flag.
			color = stream.readByte();
			isLit = stream.readBoolean();
		}
		catch (IOException e)
		{
			return;
		}
	}

	@Override
	public boolean canConnectRedstone(int side)
	{
		return true;
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			super.configureTilePacket( data );
			data.writeByte( (byte) color );
			data.writeBoolean( getRedstoneState() );
		}
		catch (IOException e)
		{
			return;
		}
	}

	@Override
	public void onUpdateRedstone()
	{
		super.onUpdateRedstone();
		// isEnabled returns the redstone state, so every change updates the grid at this position
		// and marks the tile for update.
		Util.updateGridAt( k, l, m, n );
		markForUpdate();
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 0.0f;
	}

	@Override
	public boolean isEnabled()
	{
		return getRedstoneState();
	}
}
