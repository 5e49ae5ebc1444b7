/*
 * An input cable that pulls items from the block it faces and adds them to the grid's cell array.
 * Every sixth call to g(), or on a redstone pulse in OnPulse mode, InputItems tries each filter
 * item in turn, or all items when the filter is empty. It moves one item or up to 64, charging one
 * energy unit per item accepted. Orientation and colour are saved to NBT and sent in tile packets,
 * together with the eight-slot filter inventory and the redstone and stack modes.
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.AppEngInternalInventory;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;
import appeng.util.IConfigEnum;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.amq;
import unnamed.any;
import unnamed.bbb;
import unnamed.bq;
import unnamed.la;
import unnamed.qx;
import unnamed.ur;
import unnamed.ym;

public class TileInputCable extends TileCableBase implements ITileIOCable, IConfigureableTile, IDirectionalMETile, IAppEngNetworkTile, IGridMachine, IColoredMETile
{
	@Override
	public boolean isColored()
	{
		return true;
	}

	enum RedstoneMode implements IConfigEnum
	{
		Ignore, WhenOff, WhenOn, OnPulse;

		@Override
		public IConfigEnum[] getValues()
		{
			return values();
		}
	};

	enum StackMode implements IConfigEnum
	{
		Single, Stack;

		@Override
		public IConfigEnum[] getValues()
		{
			return values();
		}
	}

	public TileInputCable()
	{
		orientation = ForgeDirection.UP;
		color = 0;
		rsMode = RedstoneMode.Ignore;
		sMode = StackMode.Single;
		// Eight-slot filter inventory; its contents become the list of item filters in InputItems,
		// and getConfiguration() returns it.
		item = new AppEngInternalInventory( this, 8 );
	}

	ForgeDirection orientation;
	int color;

	@Override
	public void setOrientationBySide(qx player, int side, float hitX, float hitY, float hitZ)
	{
		super.setOrientationBySide( player, side, hitX, hitY, hitZ );

		// Faces the clicked side, reversed when player.ah() is true. The colour is then taken from
		// a coloured tile one block against that direction, if there is one.
		orientation = ForgeDirection.getOrientation( side );
		if ( player.ah() )
			orientation = orientation.getOpposite();

		WorldCoord pos = new WorldCoord( super.l, super.m, super.n );
		pos.add( orientation, -1 );

		any te = super.k.q( pos.x, pos.y, pos.z );
		if ( te instanceof IColoredMETile )
		{
			IColoredMETile colored = (IColoredMETile) te;
			color = colored.getColor();
		}
	}

	@Override
	public void setPowerStatus(boolean _hasPower)
	{
		super.setPowerStatus( _hasPower );
	}

	@Override
	public int getLightOpacity()
	{
		return 1;
	}

	/**
	 * Draws one box centred on the facing face, pushed inward by offset. Example: facing UP with
	 * offset 0.076 gives centre Y 0.424 + 0.5 = 0.924, so the box spans Y 0.848 to 1.0, X and Z
	 * 0.2 to 0.8 with Thickness 0.30.
	 */
	public void renderTipPart(amq block, bbb renderer, float offset, float Thickness, int x, int y, int z)
	{
		AppEng.AppEngRenderer.setOverrideBlockTexture( block, 14 );
		float offX = orientation.offsetX / 2.0f;
		float offY = orientation.offsetY / 2.0f;
		float offZ = orientation.offsetZ / 2.0f;

		float centerX = 0.5f;
		float centerY = 0.5f;
		float centerZ = 0.5f;

		centerX += orientation.offsetX * -offset;
		centerY += orientation.offsetY * -offset;
		centerZ += orientation.offsetZ * -offset;

		// Along the facing axis the box is always 0.076 half-thick; the other two axes use
		// Thickness.
		float thickX = (Math.abs( orientation.offsetX ) > 0.1) ? 0.076f : Thickness;
		float thickY = (Math.abs( orientation.offsetY ) > 0.1) ? 0.076f : Thickness;
		float thickZ = (Math.abs( orientation.offsetZ ) > 0.1) ? 0.076f : Thickness;

		renderer.a( centerX + offX - thickX, centerY + offY - thickY, centerZ + offZ - thickZ, centerX + offX + thickX, centerY + offY + thickY, centerZ + offZ + thickZ );
		renderer.q( block, x, y, z );
		AppEng.AppEngRenderer.setOverrideBlockTexture( block, -1 );
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer)
	{
		renderer.f = true;

		// draw the core of the cable
		int cableColor = IColoredMETile.cableColorTexturesLit[color];
		renderCableAt( 0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0.0 );

		// draw the coating thing
		renderCableAt( 0.18, world, x, y, z, block, modelId, renderer, 17, false, 0.06 );

		// draw the strange bits...
		renderTipPart( block, renderer, 0.076f, 0.30f, x, y, z );
		// Each later plate sits 0.076 further in and is narrower, giving a taper from the face
		// inward.
		renderTipPart( block, renderer, 0.152f, 0.25f, x, y, z );
		renderTipPart( block, renderer, 0.22799999f, 0.20f, x, y, z );
		renderTipPart( block, renderer, 0.304f, 0.15f, x, y, z );

		renderer.f = false;
		super.renderWorldBlock( world, x, y, z, block, modelId, renderer );
		return true;
	}

	@Override
	public void a(bq nbt)
	{
		super.a( nbt );
		color = nbt.c( "co" );
		orientation = ForgeDirection.getOrientation( nbt.c( "ori" ) );
		item.readFromNBT( nbt.l( "it" ) );
		// An unknown name resets both modes together, to Ignore and Single.
		try
		{
			rsMode = RedstoneMode.valueOf( nbt.i( "rsMode" ) );
			sMode = StackMode.valueOf( nbt.i( "sMode" ) );
		}
		catch (IllegalArgumentException e)
		{
			rsMode = RedstoneMode.Ignore;
			sMode = StackMode.Single;
		}
	}

	@Override
	public void b(bq nbt)
	{
		super.b( nbt );
		// Colour and orientation are stored as single bytes, the same form used in the tile
		// packet.
		nbt.a( "co", (byte) color );
		nbt.a( "ori", (byte) orientation.ordinal() );
		nbt.a( "rsMode", rsMode.toString() );
		nbt.a( "sMode", sMode.toString() );
		bq it = new bq();
		if ( item != null )
			item.writeToNBT( it );
		nbt.a( "it", it );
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
			// Reads in the same order as configureTilePacket writes: the superclass data first,
			// then the orientation byte, then the colour byte. On IOException the method returns
			// without marking the tile for an update.
			orientation = ForgeDirection.getOrientation( stream.readByte() );
			color = stream.readByte();
		}
		catch (IOException e)
		{
			return;
		}

		markForUpdate();
	}

	@Override
	public void configureTilePacket(DataOutputStream data)
	{
		try
		{
			super.configureTilePacket( data );
			data.writeByte( (byte) orientation.ordinal() );
			data.writeByte( (byte) color );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public boolean canConnectRedstone(int side)
	{
		return true;
	}

	/**
	 * Requires power. Each filter entry is tried in order, and the method returns after the first
	 * entry that moves items, so each call transfers at most one entry.
	 */
	public void InputItems()
	{
		if ( isPowered() )
		{
			WorldCoord wc = new WorldCoord( super.l, super.m, super.n );
			wc.add( orientation, 1 );
			// The neighbour one block ahead is opened from its face that points back toward this
			// cable.
			InventoryAdaptor ia = InventoryAdaptor.getAdaptor( super.k.q( wc.x, wc.y, wc.z ), orientation.getOpposite() );

			List options = item.getIMEI().getAvailableItems( new ArrayList() );
			// A single null entry stands for "no filter", so an empty filter inventory still gets
			// one attempt.
			if ( options.size() == 0 )
				options.add( null );

			for (int x = 0; x < options.size(); x++)
			{
				ur filter = (ur) options.get( x );

				if ( ia != null )
				{
					ur canGet = ia.simulateRemove( (sMode == StackMode.Stack ? 64 : 1), filter );

					IGridInterface grid = getGrid();
					if ( canGet != null && grid != null )
					{
						IMEInventory mei = grid.getCellArray();
						if ( mei == null )
							return;

						// Only what the array would accept is charged and removed. Example: in
						// Stack mode the neighbour offers 40 and the array leaves 10 over, so
						// Amount is 30 and 30 energy is drawn.
						ur left = mei.calculateItemAddition( canGet );
						int Amount = canGet.a;

						if ( left != null )
							Amount -= left.a;
						if ( Amount > 0 )
						{
							// When energy cannot be paid, the loop goes on to the next filter
							// entry rather than returning.
							if ( grid.useMEEnergy( Amount, "input bus" ) == false )
								;
							else
							{
								grid.signalInput( mei, ia.removeItems( Amount, filter ) );
								return;
							}
						}
					}
				}
			}
		}
	}

	public AppEngInternalInventory item;
	RedstoneMode rsMode = RedstoneMode.Ignore;
	StackMode sMode = StackMode.Single;
	int delay = 0;

	@Override
	public void g()
	{
		super.g();

		// After a run delay becomes 5, and the next five calls see 5, 4, 3, 2 and 1, so the sixth
		// call runs again. The reset also happens in OnPulse mode, where no transfer is done here.
		if ( delay-- <= 0 )
		{
			if ( rsMode == RedstoneMode.Ignore )
				InputItems();
			else if ( rsMode == RedstoneMode.WhenOff && !getRedstoneState() )
				InputItems();
			else if ( rsMode == RedstoneMode.WhenOn && getRedstoneState() )
				InputItems();
			delay = 5;
		}
	}

	@Override
	protected void pulseRedStone()
	{
		// Pulses move items only in OnPulse mode; the other modes act in g().
		if ( rsMode == RedstoneMode.OnPulse )
			InputItems();
	}

	public void cycleOrientation()
	{
		// Steps through orientation ordinals 0–5 and wraps from 5 back to 0.
		int o = 1 + (orientation.ordinal());
		if ( o >= 6 )
			o = 0;
		orientation = ForgeDirection.getOrientation( o );
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	@Override
	public boolean canConnect(ForgeDirection dir)
	{
		// The cable connects on every side except the face it is pointed at.
		return dir.ordinal() != orientation.ordinal();
	}

	@Override
	public List getConfigurations()
	{
		List l = new ArrayList();
		l.add( "RedstoneMode" );
		l.add( "StackMode" );
		return l;
	}

	@Override
	public String nextConfiguration(String name)
	{
		if ( name.equals( "RedstoneMode" ) )
		{
			rsMode = (RedstoneMode) Platform.nextEnum( rsMode );
			return rsMode.toString();
		}

		if ( name.equals( "StackMode" ) )
		{
			sMode = (StackMode) Platform.nextEnum( sMode );
			return sMode.toString();
		}

		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public String setConfiguration(String name, String value)
	{

		// These setters change the mode directly; valueOf throws on an unknown value before any
		// field changes.
		if ( name.equals( "RedstoneMode" ) )
		{
			String old = rsMode.toString();
			rsMode = RedstoneMode.valueOf( value );
			return old;
		}

		if ( name.equals( "StackMode" ) )
		{
			String old = sMode.toString();
			sMode = StackMode.valueOf( value );
			return old;
		}

		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public String getConfiguration(String name)
	{
		if ( name.equals( "RedstoneMode" ) )
			return rsMode.toString();

		if ( name.equals( "StackMode" ) )
			return sMode.toString();

		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public List getConfiguationOptions(String name)
	{
		Enum list[] = null;

		if ( name.equals( "RedstoneMode" ) )
			list = RedstoneMode.values();

		if ( name.equals( "StackMode" ) )
			list = StackMode.values();

		// A name that matches neither mode leaves the list null and is rejected here.
		if ( list == null )
			throw new IllegalArgumentException( "Invalid Config name." );

		List out = new ArrayList();
		for (Enum x : list)
			out.add( x.toString() );
		return out;
	}

	@Override
	public la getConfiguration()
	{
		return item;
	}
}
