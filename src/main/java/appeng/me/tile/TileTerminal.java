/*
 * Terminal block entity that hands out its grid's item views filtered by a view mode, and tracks a
 * facing (rotation), a color and a powered flag. Those three values drive the textures, the light
 * level and a two-pass render. rotation and color persist through b and a. Together with hasPower
 * they travel through configureTilePacket and handleTilePacket, which must read fields in the same
 * order they are written. setPowerStatus is where hasPower changes; getLightValue and
 * renderWorldBlock only read it.
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IExtendedCellProvider;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.Grid;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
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
import unnamed.ur;
import unnamed.ym;

public class TileTerminal extends TileME implements IAppEngNetworkTile, IGridMachine, IExtendedCellProvider, IColoredMETile
{

	/**
	 * Facing code 0 to 5: placedBy gives 0-3 from the masked value and 4 or 5 from its two
	 * threshold checks. getBlockTextureFromSide, noScreen and screenOnly all key off this value.
	 */
	protected int rotation;
	/**
	 * Color index: 0 selects the plain front texture in getTerminalFace, and any positive value
	 * selects a colored one.
	 */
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

		// Looks one step back from the clicked side's ForgeDirection, starting from l, m, n. If
		// the block there is an IColoredMETile, its color is copied and a grid update is
		// triggered; anything else leaves color unchanged.
		ForgeDirection orientation = ForgeDirection.getOrientation( side );
		WorldCoord pos = new WorldCoord( l, m, n );
		pos.add( orientation, -1 );

		any te = k.q( pos.x, pos.y, pos.z );
		if ( te instanceof IColoredMETile )
		{
			color = ((IColoredMETile) te).getColor();
			Grid.TriggerGridUpdate( k, l, m, n );
		}
	}

	@Override
	public IMEInventoryHandler provideCell(String Filter)
	{
		// Returns null without a grid or without power, and also for a Filter that matches none of
		// the three ViewItems names. Filter must be non-null when the grid is present and powered,
		// since equals is called on it.
		if ( getGrid() != null && hasPower )
		{

			if ( Filter.equals( AppEngConfiguration.ViewItems.ALL.toString() ) )
				return getGrid().getFullCellArray();

			if ( Filter.equals( AppEngConfiguration.ViewItems.CRAFTABLE.toString() ) )
				return getGrid().getCraftableArray();

			if ( Filter.equals( AppEngConfiguration.ViewItems.STORED.toString() ) )
				return getGrid().getCellArray();
		}

		return null;
	}

	@Override
	public IMEInventoryHandler provideCell()
	{
		// Unlike the filtered overload, this one ignores hasPower.
		if ( getGrid() != null )
			return getGrid().getFullCellArray();
		else
			return null;
	}

	@Override
	public ur signalInput( IMEInventory src, ur what)
	{
		if ( getGrid() != null )
			return getGrid().signalInput( src, what );
		else
			return null;
	}

	@Override
	public void placedBy(md entityliving)
	{
		// The & 3 limits the result to 0-3; for example, if ke.c yields 6, rotation is 6 & 3 = 2.
		// The two checks below can then override it with 4 or 5.
		rotation = ke.c(entityliving.z * 4F / 360F + 2.5D) & 3;
		if (entityliving.A > 65F)
			rotation = 4;
		if (entityliving.A < -65F)
			rotation = 5;
	}

	protected int getTerminalFace()
	{
		int frontFace = 0x0f;

		// Color 0 keeps 0x0f; color 3 gives 3 * 0x10 + 0x0e = 0x3e.
		if ( color > 0 )
			frontFace = color * 0x10 + 0x0e;

		return frontFace;
	}

	private int defTextures(int side)
	{
		if ( side == 0 )
			return 0x00;
		if ( side == 1 )
			return 0x06;

		return 0x05;
	}

	public int getBlockTextureFromSide(int side)
	{
		int frontFace = getTerminalFace();

		// Each rotation puts the screen on one side: 0 on side 3, 1 on 4, 2 on 2, 3 on 5, 4 on 1,
		// 5 on 0. Every other side falls back to defTextures.
		if ( rotation == 0 )
			return (side == 3) ? frontFace : defTextures( side );
		if ( rotation == 1 )
			return (side == 4) ? frontFace : defTextures( side );
		if ( rotation == 2 )
			return (side == 2) ? frontFace : defTextures( side );
		if ( rotation == 3 )
			return (side == 5) ? frontFace : defTextures( side );
		if ( rotation == 4 )
			return (side == 1) ? frontFace : defTextures( side );
		if ( rotation == 5 )
			return (side == 0) ? frontFace : defTextures( side );

		// Reached only for a rotation outside 0-5, which gives every side 0x05.
		return 0x05;
	}

	public void b(bq data)
	{
		super.b( data );
		// The keys r and c must match those read back in a.
		data.a( "r", rotation );
		data.a( "c", color );
	}

	public void a(bq data)
	{
		super.a( data );
		rotation = data.e( "r" );
		color = data.e( "c" );
	}

	public boolean[] noScreen()
	{
		// Indexed by side 0-5, it is true only at the screen side for the current rotation,
		// matching getBlockTextureFromSide. screenOnly is its exact complement.
		return new boolean[] { rotation == 5, rotation == 4, rotation == 2, rotation == 0, rotation == 1, rotation == 3 };
	}

	public boolean[] screenOnly()
	{
		return new boolean[] { rotation != 5, rotation != 4, rotation != 2, rotation != 0, rotation != 1, rotation != 3 };
	}
	
	public boolean renderWorldBlock (ym world, int x, int y, int z, amq block, int modelId, bbb renderer)
	{
		// full block bounds; when powered the screen face is drawn in a second, brighter pass
		renderer.a(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
		if ( hasPower ) {
			AppEngMultiBlock mb = (AppEngMultiBlock)block;
			// The first pass flags only the screen side and the second flags every side but the
			// screen. amq.t[block.cm] is set to 13 for the second pass only and then restored.
			// dontrender is reset to null so no flag array is left on the block afterward.
			mb.dontrender = noScreen();
			renderer.q(block, x, y, z);
			mb.dontrender = screenOnly();
			int oldLv = amq.t[ block.cm ];
			amq.t[ block.cm] = 13;
			renderer.q(block, x, y, z);
			amq.t[ block.cm] = oldLv;
			mb.dontrender = null;
		} else {
			renderer.q(block, x, y, z);
		}
		return true;
	}
	
	public boolean isBlockNormalCube()
	{
		return true;
	}

	@Override
	public void handleTilePacket(DataInputStream stream)
	{
		try
		{
			// Reads in the same order and widths that configureTilePacket writes: int rotation,
			// byte color, byte power flag. A read error returns early and skips markForUpdate,
			// possibly with rotation already replaced.
			rotation = stream.readInt();
			color = stream.readByte();
			hasPower = stream.readByte() == 1;
		}
		catch (IOException e) {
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
			// Only the low 8 bits of color are written.
			data.writeByte( color );
			data.writeByte( hasPower ? 1 : 0 );
		}
		catch (IOException e) {
			return;
		}
	}

	@Override
	public void setPowerStatus(boolean _hasPower)
	{
		super.setPowerStatus( _hasPower );
		// hasPower is stored after the superclass call, so k.z and markForUpdate run with the new
		// value already in place.
		hasPower = _hasPower;
		k.z( l, m, n );
		markForUpdate();
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1;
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
	public int usePowerForAddition(int items)
	{
		// Without a grid nothing is forwarded and 0 is returned.
		IGridInterface gi = getGrid();

		if ( gi != null )
		{
			return gi.usePowerForAddition( items );
		}

		return 0;
	}
}
