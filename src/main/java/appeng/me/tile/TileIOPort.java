/*
 * Moves items between a storage cell in input slots 0–5 and the grid's cell array, then shifts the
 * cell to an output slot in 6–11. Each call to g() finds the first cell and measures whether it is
 * empty, partly full or full. It then fills the cell from the network or empties it into the
 * network, under a shared per-call item budget and an energy charge per attempt. When a call moves
 * nothing and the cell has reached the configured fullness, the cell is moved to an output slot.
 * The three modes are saved under the keys "op", "full" and "rs" and are changed through the
 * configuration methods.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.me.AppEngCellRegistry;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.IConfigEnum;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import unnamed.bq;
import unnamed.la;
import unnamed.ur;

public class TileIOPort extends TileMEWInventory implements IConfigureableTile, IGridMachine, la, ISidedInventory
{
	public TileIOPort()
	{
		// Twelve slots: indices 0–5 are scanned for cells to work on, and 6–11 receive finished
		// cells.
		super(12);
	}

	enum OperationMode implements IConfigEnum
	{
		Fill, Empty;

		@Override
		public IConfigEnum[] getValues()
		{
			return values();
		}
	};

	enum FullnessMode implements IConfigEnum
	{
		Empty, Half, Full;

		@Override
		public IConfigEnum[] getValues()
		{
			return values();
		}

	};

	enum RedstoneMode implements IConfigEnum
	{
		Ignore, WhenOff, WhenOn;

		@Override
		public IConfigEnum[] getValues()
		{
			return values();
		}
	};

	FullnessMode fullMode = FullnessMode.Empty;
	OperationMode opMode = OperationMode.Empty;
	RedstoneMode rsMode = RedstoneMode.Ignore;

	/**
	 * Returns the index of the first slot in 0–5 that the cell registry accepts as a cell, or -1
	 * when none does; g() always works on this earliest cell.
	 */
	public int getNextCell()
	{
		for (int x = 0; x < 6; x++)
		{
			ur cell = a( x );
			if ( AppEngCellRegistry.isCell( cell ) )
				return x;
		}

		return -1;
	}

	/**
	 * Moves the given slot's contents into the first of slots 6–11 that reads as null. When all
	 * six are occupied nothing happens, so the cell stays in its input slot and is tried again on
	 * later calls.
	 */
	public void moveToOutput(int slot)
	{
		for (int x = 0; x < 6; x++)
		{
			ur cell = a( x + 6 );
			if ( cell == null )
			{
				a( x + 6, a( slot ) );
				a( slot, null );
				return;
			}
		}
	}

	@Override
	public void b(bq nbt)
	{
		super.b( nbt );
		nbt.a( "op", opMode.toString() );
		nbt.a( "full", fullMode.toString() );
		nbt.a( "rs", rsMode.toString() );
	}

	@Override
	public void a(bq nbt)
	{
		super.a( nbt );

		// A missing or unknown name makes valueOf throw, which resets both of these modes
		// together, so a bad "full" entry also discards a valid "op". The redstone mode is read in
		// its own try so that it falls back to Ignore on its own.
		try
		{
			opMode = OperationMode.valueOf( nbt.i( "op" ) );
			fullMode = FullnessMode.valueOf( nbt.i( "full" ) );
		}
		catch (Exception e)
		{
			opMode = OperationMode.Empty;
			fullMode = FullnessMode.Empty;
		}

		try
		{
			rsMode = RedstoneMode.valueOf( nbt.i( "rs" ) );
		}
		catch (Exception e)
		{
			rsMode = RedstoneMode.Ignore;
		}
	}

	int delay = 0;

	@Override
	public void g()
	{
		super.g();

		// The counter is never reset, so only the first six calls (delay 0 through 5) return
		// early; from the seventh call on, every call does work.
		if ( delay++ < 6 )
			return;

		if ( rsMode == RedstoneMode.WhenOff && getRedstoneState() )
			return;
		if ( rsMode == RedstoneMode.WhenOn && !getRedstoneState() )
			return;

		IGridInterface grid = getGrid();
		int slot;
		if ( grid != null && (slot = getNextCell()) >= 0 )
		{
			IMEInventoryHandler cell = AppEngCellRegistry.getCellHandler( a( slot ) );
			FullnessMode presentState = null;

			// Full is tested first, so a cell with no free bytes counts as Full even if it also
			// reports zero used bytes.
			presentState = (cell.freeBytes() == 0) ? FullnessMode.Full : (cell.usedBytes() == 0) ? FullnessMode.Empty : FullnessMode.Half;

			boolean didSomething = false;
			// One budget for the whole call across every item type: each extraction asks for the
			// remaining budget, and whatever comes back is subtracted.
			int remainingPerRound = 768;

			if ( opMode == OperationMode.Fill && presentState != FullnessMode.Full )
			{
				IMEInventoryHandler network = getGrid().getCellArray();
				// A preformatted cell only tries its own item list; otherwise every item the
				// network reports is tried.
				List whatToTry = cell.isPreformatted() ? cell.getPreformattedItems() : network.getAvailableItems( new ArrayList() );

				boolean again = false;
				// The list is swept again while the last sweep moved something and budget remains,
				// so one item type can be moved several times in a single call.
				do
				{
					again = false;
					for (ur _stack : (List<ur>) whatToTry)
					{
						ur stack = _stack;

						if ( cell.getAvailableSpaceByItem( stack, 1 ) <= 0 )
							continue;

						// Failing to pay the 5 energy still sets didSomething, which stops the
						// cell from being ejected on a call where power ran short.
						if ( grid.useMEEnergy( 5, "io port" ) == false )
							didSomething = true;
						else
						{
							stack.a = remainingPerRound;
							stack = network.extractItems( stack );

							if ( stack == null )
								continue;
							remainingPerRound -= stack.a;

							// Anything the cell rejects is returned to the network so that no
							// items are lost.
							stack = cell.addItems( stack );
							if ( stack != null )
								network.addItems( stack );

							again = true;
							didSomething = true;
						}
					}
				}
				while (again && remainingPerRound > 0);
			}
			else if ( opMode == OperationMode.Empty && presentState != FullnessMode.Empty )
			{
				IMEInventoryHandler network = getGrid().getCellArray();
				List whatToTry = cell.getAvailableItems( new ArrayList() );

				boolean again = false;
				do
				{
					again = false;
					for (ur _stack : (List<ur>) whatToTry)
					{
						ur stack = _stack;

						if ( network.getAvailableSpaceByItem( stack, 1 ) <= 0 )
							continue;

						if ( grid.useMEEnergy( 5, "io port" ) == false )
							didSomething = true;
						else
						{
							stack.a = remainingPerRound;
							stack = cell.extractItems( stack );

							if ( stack == null )
								continue;
							remainingPerRound -= stack.a;

							// Items the network cannot take go back into the cell they came from.
							stack = network.addItems( stack );
							if ( stack != null )
								cell.addItems( stack );

							again = true;
							didSomething = true;
						}
					}
				}
				while (again && remainingPerRound > 0);
			}

			boolean validToContinue;

			// The state was measured before this call's transfer, so ejection happens on a later
			// call that finds nothing left to move. A Half target is also met by going past it,
			// for example Fill with target Half and the cell already Full.
			validToContinue = (fullMode == presentState);
			if ( opMode == OperationMode.Fill && fullMode == FullnessMode.Half && presentState == FullnessMode.Full )
				validToContinue = true;

			if ( opMode == OperationMode.Empty && fullMode == FullnessMode.Half && presentState == FullnessMode.Empty )
				validToContinue = true;

			// Ejecting a cell costs 1 energy; if that cannot be paid, the cell stays in its slot.
			if ( !didSomething && validToContinue )
				if ( grid.useMEEnergy( 1, "io port" ) == false )
					;
				else
					moveToOutput( slot );
		}
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		if ( side == 0 )
			return 0;
		if ( side == 1 )
			return 53;

		return 52;
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}

	@Override
	public String b()
	{
		return "IO Port";
	}

	@Override
	public int getStartInventorySide(ForgeDirection side)
	{
		// The top and bottom faces expose the input slots 0–5, and the four side faces expose the
		// output slots 6–11.
		return side == ForgeDirection.UP || side == ForgeDirection.DOWN ? 0 : 6;
	}

	@Override
	public int getSizeInventorySide(ForgeDirection side)
	{
		return 6;
	}

	@Override
	public List getConfigurations()
	{
		ArrayList l = new ArrayList();
		l.add( "FullnessMode" );
		l.add( "OperationMode" );
		l.add( "RedstoneMode" );
		return l;
	}

	@Override
	public String nextConfiguration(String name)
	{
		// Unknown names fall through to the exception; each known mode advances to the next value
		// through Platform.nextEnum.
		if ( name.equals( "FullnessMode" ) )
		{
			fullMode = (FullnessMode) Platform.nextEnum( fullMode );
			return fullMode.toString();
		}

		if ( name.equals( "OperationMode" ) )
		{
			opMode = (OperationMode) Platform.nextEnum( opMode );
			return opMode.toString();
		}

		if ( name.equals( "RedstoneMode" ) )
		{
			rsMode = (RedstoneMode) Platform.nextEnum( rsMode );
			return rsMode.toString();
		}

		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public String setConfiguration(String name, String value)
	{
		if ( name.equals( "FullnessMode" ) )
		{
			String old = fullMode.toString();
			// valueOf throws on an unknown value before the field changes, so neighbours are
			// notified only after a valid update.
			fullMode = FullnessMode.valueOf( value );
			notifyNeightbors();
			return old;
		}

		if ( name.equals( "OperationMode" ) )
		{
			String old = opMode.toString();
			opMode = OperationMode.valueOf( value );
			notifyNeightbors();

			return old;
		}

		if ( name.equals( "RedstoneMode" ) )
		{
			String old = rsMode.toString();
			rsMode = RedstoneMode.valueOf( value );
			notifyNeightbors();

			return old;
		}

		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public String getConfiguration(String name)
	{
		if ( name.equals( "FullnessMode" ) )
			return fullMode.toString();

		if ( name.equals( "OperationMode" ) )
			return opMode.toString();

		if ( name.equals( "RedstoneMode" ) )
			return rsMode.toString();

		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public List getConfiguationOptions(String name)
	{
		// Names are checked independently, and a name that matches none leaves the list null,
		// which leads to the exception.
		Enum list[] = null;

		if ( name.equals( "FullnessMode" ) )
			list = FullnessMode.values();

		if ( name.equals( "OperationMode" ) )
			list = OperationMode.values();

		if ( name.equals( "RedstoneMode" ) )
			list = RedstoneMode.values();

		if ( list != null )
		{
			ArrayList out = new ArrayList();
			for (Enum x : list)
				out.add( x.toString() );
			return out;
		}

		throw new IllegalArgumentException( "Invalid Config name." );
	}

}
