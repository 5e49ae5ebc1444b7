/*
 * Keeps a power buffer in storedPower, capped by maxStoredPower. Three inputs fill it: the MJ
 * provider pulled at each g() on the server, injectEnergy at two units per input unit, and
 * addMEPower directly. When AppEngConfiguration.requirePower is off, every input is handed back
 * unused and both demand figures are 0.
 */
package appeng.me.basetiles;

import appeng.api.me.tiles.IMEPowerStorage;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.util.Platform;

import buildcraft.api.power.IPowerProvider;
import buildcraft.api.power.IPowerReceptor;

import ic2.api.Direction;
import ic2.api.energy.tile.IEnergySink;

import unnamed.any;

abstract public class TilePoweredBase extends TileME implements IPowerReceptor,IEnergySink,IMEPowerStorage
{	
	public float maxStoredPower;
	public float storedPower;
	// made with the tile, so that loading it can fill its buffer
	IPowerProvider pp = AppEng.PowerMJProxy != null && AppEngConfiguration.requirePower ? AppEng.PowerMJProxy.createPowerProvider() : null;
	
	@Override
	public void g()
	{
		super.g();
		
		if ( Platform.isClient() )
			return;
		
		if ( pp != null && AppEngConfiguration.requirePower )
		{
			// Asks the provider for a fifth of the free space, because each unit taken adds five.
			// With a maximum of 1000 and 500 stored, want is 100, and 100 units used add 500,
			// which fills the buffer.
			float want = (maxStoredPower - storedPower)/5.0f;
			float used = pp.useEnergy(1.0f, Math.min(want, pp.getMaxEnergyStored()), true);
			storedPower += used*5.0f;
		}
	}

	abstract protected int getMaxStoredPower();

	@Override
	protected void init()
	{
		super.init();
		if ( AppEng.PowerMJProxy != null && AppEngConfiguration.requirePower )
		{
			if ( pp != null )
				pp.configure(0, 1, 320, 8, 640);
			k.h(l, m, n, k.a(l, m, n));
		}
	}
	
	@Override
	public boolean acceptsEnergyFrom(any emitter, Direction direction)
	{
		return true;
	}

	@Override
	public int demandsEnergy()
	{
		if ( !AppEngConfiguration.requirePower )
			return 0;
		
		// Half the free space, rounded down, since injectEnergy doubles each unit; for example, 7
		// free gives 3.
		return (int) Math.floor((maxStoredPower - storedPower)/2.0f);
	}

	/**
	 * Clamps the buffer and returns the overflow rounded up. For example, with a maximum of 100
	 * and 95 stored, adding 10 leaves 100 stored and returns 5.
	 */
	public int addMEPower(int amt)
	{
		if ( !AppEngConfiguration.requirePower )
			return amt;
		
		storedPower += amt;
		
		if ( storedPower > maxStoredPower )
		{
			int diff = (int) Math.ceil(storedPower - maxStoredPower);
			storedPower = maxStoredPower; 
			return diff;
		}
		return 0;
	}

	@Override
	public int injectEnergy(Direction directionFrom, int amount)
	{
		if ( !AppEngConfiguration.requirePower )
			return amount;
		
		// The overflow from the doubled amount is halved back with integer division, so an odd
		// overflow loses its last unit.
		return addMEPower(amount*2)/2;
	}

	@Override
	public int getMaxSafeInput()
	{
		return 2048;
	}

	@Override
	public void setPowerProvider(IPowerProvider provider)
	{
		pp = provider;
	}

	@Override
	public IPowerProvider getPowerProvider()
	{
		return pp;
	}

	@Override
	public void doWork()
	{
	}

	@Override
	public int powerRequest()
	{
		if ( !AppEngConfiguration.requirePower )
			return 0;
		// The cast applies to the free space before the integer division, so 23.7 free becomes 23,
		// then 4.
		return (int) (maxStoredPower - storedPower) / 5;
	}

}
