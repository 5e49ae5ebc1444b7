/*
 * Runs a powered, colour-keyed monitor block on the ME grid. Placement sets its facing and copies
 * its colour from the block it was placed against, and that facing decides which side shows the
 * colour-dependent front face. The server writes rotation, colour and power into a tile packet
 * that the client reads back in the same order. The power flag then sets the light level and
 * switches rendering to two passes that draw the front face apart from the rest. Rotation and
 * colour are also saved and restored under the keys "r" and "c".
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.Grid;
import appeng.common.AppEngMultiBlock;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileME;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraftforge.common.ForgeDirection;

import unnamed.amq;
import unnamed.any;
import unnamed.bbb;
import unnamed.bq;
import unnamed.ke;
import unnamed.md;
import unnamed.qx;
import unnamed.ym;

public class TileCraftingMonitor extends TileME implements IAppEngNetworkTile, IGridMachine, IColoredMETile
{

	/**
	 * Facing in the range 0–5: values 0–3 come from placement through the & 3 mask, and 4 and 5
	 * are the two steep-angle cases; any other value falls through to texture 5 on every side.
	 */
	protected int rotation;

	protected int color = 0;

	@Override
	public boolean isColored()
	{
		return true;
	}

	@Override
	public int getLightValue()
	{
		return hasPower ? 7 : 0;
	}

	@Override
	public void setOrientationBySide(qx player, int side, float hitX, float hitY, float hitZ)
	{
		super.setOrientationBySide( player, side, hitX, hitY, hitZ );

		ForgeDirection orientation = ForgeDirection.getOrientation( side );
		WorldCoord pos = new WorldCoord( l, m, n );
		// Steps one block against the clicked side, onto the block the monitor was placed against,
		// so its colour can be copied; a grid update follows only when that copy happens.
		pos.add( orientation, -1 );

		any te = k.q( pos.x, pos.y, pos.z );
		if( te instanceof IColoredMETile )
		{
			color = ( (IColoredMETile) te ).getColor();
			Grid.TriggerGridUpdate( k, l, m, n );
		}
	}

	@Override
	public void placedBy(md entityliving)
	{
		// The & 3 mask keeps the result in 0–3; the checks below override it with 4 or 5 when A is
		// beyond ±65.
		rotation = ke.c( entityliving.z * 4.0F / 360.0F + 2.5D ) & 3;

		if( entityliving.A > 65 )
			rotation = 4;
		if( entityliving.A < -65 )
			rotation = 5;
	}

	protected int getTerminalFace()
	{
		// Shifts by 16 per colour, e.g. colour 2 gives 70 + 2 * 16 = 102.
		int frontFace = 70 + color * 16;
		return frontFace;
	}

	private int defTextures(int side)
	{
		if( side == 0 )
			return 0;
		if( side == 1 )
			return 6;
		return 5;
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		int frontFace = getTerminalFace();

		// Each rotation puts the front face on one side: 0→3, 1→4, 2→2, 3→5, 4→1, 5→0; every other
		// side uses defTextures.
		if( rotation == 0 )
		{
			return side == 3 ? frontFace : defTextures( side );
		}
		else if( rotation == 1 )
		{
			return side == 4 ? frontFace : defTextures( side );
		}
		else if( rotation == 2 )
		{
			return side == 2 ? frontFace : defTextures( side );
		}
		else if( rotation == 3 )
		{
			return side == 5 ? frontFace : defTextures( side );
		}
		else if( rotation == 4 )
		{
			return side == 1 ? frontFace : defTextures( side );
		}
		else if( rotation == 5 )
		{
			return side == 0 ? frontFace : defTextures( side );
		}
		return 5;
	}

	@Override
	public void b(bq data)
	{
		super.b( data );
		data.a( "r", rotation );
		data.a( "c", color );
	}

	@Override
	public void a(bq data)
	{
		super.a( data );
		rotation = data.e( "r" );
		color = data.e( "c" );
	}

	/**
	 * Indexed by side, it marks true only the side that carries the front face under
	 * getBlockTextureFromSide's mapping, e.g. rotation 0 sets index 3; screenOnly is its exact
	 * complement.
	 */
	public boolean[] noScreen()
	{
		return new boolean[] { rotation == 5, rotation == 4, rotation == 2, rotation == 0, rotation == 1, rotation == 3 };
	}

	public boolean[] screenOnly()
	{
		return new boolean[] { rotation != 5, rotation != 4, rotation != 2, rotation != 0, rotation != 1, rotation != 3 };
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer)
	{
		renderer.a( 0.0, 0.0, 0.0, 1.0, 1.0, 1.0 );

		if( hasPower )
		{
			AppEngMultiBlock b = (AppEngMultiBlock) block;
			// The first pass draws every side except the front; the second draws only the front,
			// with amq.t[block.cm] set to 13 and then restored, so the change lasts only for that
			// call.
			b.dontrender = noScreen();
			renderer.q( block, x, y, z );
			b.dontrender = screenOnly();
			int oldLv = amq.t[block.cm];
			amq.t[block.cm] = 13;
			renderer.c( block, x, y, z, 1.0f, 1.0f, 1.0f );
			amq.t[block.cm] = oldLv;
			// Cleared so the mask set here does not carry over into other renders of the block.
			b.dontrender = null;
		}
		else
			renderer.q( block, x, y, z );

		return true;
	}

	@Override
	public boolean isBlockNormalCube()
	{
		return true;
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			// Fields are read in the exact order configureTilePacket writes them; colour passes
			// through a byte, so a value above 127 comes back negative.
			rotation = stream.readInt();
			color = stream.readByte();
			hasPower = stream.readByte() == 1;
		}
		catch (IOException e)
		{
			// A short stream leaves the fields read so far already overwritten and skips
			// markForUpdate.
			return;
		}
		markForUpdate();
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			data.writeInt( rotation );
			data.writeByte( color );
			data.writeByte( hasPower ? 1 : 0 );
		}
		catch (IOException e)
		{
			return;
		}
	}

	@Override
	public void d()
	{
		super.d();
	}

	@Override
	public void setPowerStatus(boolean _hasPower)
	{
		super.setPowerStatus( _hasPower );
		hasPower = _hasPower;
		// hasPower changes both the light level and the rendering, so both follow-up calls run on
		// every call, even when the value has not changed.
		k.z( l, m, n );
		markForUpdate();
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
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

}
