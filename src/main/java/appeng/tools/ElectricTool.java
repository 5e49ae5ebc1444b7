/*
 * Base for charge-powered tools: it reports storage, tier and transfer limit to IC2 through
 * IElectricItem, and it spends charge through AppEng.IC2Proxy. Subclasses change the cost fields
 * after super(i). They also implement the block-click method that the right-click handler calls.
 */
package appeng.tools;

import appeng.common.AppEng;
import appeng.common.AppEngItem;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import ic2.api.IElectricItem;

import unnamed.agi;
import unnamed.aoh;
import unnamed.aoi;
import unnamed.md;
import unnamed.qx;
import unnamed.tj;
import unnamed.ur;
import unnamed.vb;
import unnamed.yc;

public abstract class ElectricTool extends AppEngItem implements IElectricItem
{
	public boolean isRepairable()
	{
		return false;
	}

	public ur a(ur item, yc world, qx player) // right click
	{
		float partialTicks = 1.0F;
		double eyeX = player.q + (player.t - player.q) * partialTicks;
		double eyeY = player.r + (player.u - player.r) * partialTicks + 1.62D - player.M;
		double eyeZ = player.s + (player.v - player.s) * partialTicks;

		aoh mop = a(world, player, true);

		if (mop == null)
			return item;
		else
		{
			if (mop.a == aoi.a) // hit a block
			{
				int x = mop.b;
				int y = mop.c;
				int z = mop.d;

				// Goes on only when world.g at the hit position equals agi.i or agi.h and
				// world.a(player, x, y, z) passes; the block-click method then gets side 0 and
				// zero hit offsets, and its result is ignored.
				if (world.g(x, y, z) == agi.i || world.g(x, y, z) == agi.h)
				{
					if (world.a(player, x, y, z))
						a(item, player, world, x, y, z, 0, 0, 0, 0);
				}
			}
		}
		return item;
	}

	/**
	 * Defaults that subclasses overwrite after super(i): 12000 storage, 1 charge per use, tier 1,
	 * transfer limit 250.
	 */
	public ElectricTool(int i)
	{
		super(i);
		e(27);

		maxPowerStorage = 12000;
		operationPowerCost = 1;

		ic2_tier = 1;
		ic2_transferLimit = 250;

		this.a(tj.i);
	}

	@Override
	public boolean canProvideEnergy()
	{
		return false;
	}

	/**
	 * Returns the same value as getEmptyItemId, so charging never switches the item id.
	 */
	@Override
	public int getChargedItemId()
	{
		return cj;
	}

	@Override
	public int getEmptyItemId()
	{
		return cj;
	}

	@Override
	public int getMaxCharge()
	{
		return maxPowerStorage;
	}

	@Override
	public int getTier()
	{
		return ic2_tier;
	}

	@Override
	public int getTransferLimit()
	{
		return ic2_transferLimit;
	}

	public boolean canUse(ur item)
	{
		return canUse(item, operationPowerCost);
	}

	public boolean canUse(ur item, int overridePower)
	{
		// Without the proxy, the tool counts as usable at no cost; a RuntimeException from the
		// proxy is handled the same way.
		if (AppEng.IC2Proxy == null)
			return true;

		try
		{
			return AppEng.IC2Proxy.canUse(item, overridePower);
		}
		catch (RuntimeException e)
		{
			return true;
		}
	}

	public boolean use(ur item, md user)
	{
		if (AppEng.IC2Proxy == null)
			return true;

		try
		{
			// A user that is not a qx fails the cast with a RuntimeException, which also yields
			// true.
			return AppEng.IC2Proxy.use(item, operationPowerCost, (qx) user);
		}
		catch (RuntimeException e)
		{
			return true;
		}
	}

	/**
	 * Players are charged powerusage directly. For other users, success needs canUse to pass and
	 * discharge to return exactly powerusage, e.g. asking 800 and getting 500 gives false.
	 */
	public boolean use(ur item, int powerusage, md user)
	{
		if (user instanceof qx)
			return AppEng.IC2Proxy.use(item, powerusage, (qx) user);

		if (canUse(item))
			return (AppEng.IC2Proxy.discharge(item, powerusage, ic2_tier, true, false) == powerusage);
		return false;
	}

	public abstract boolean a(ur item, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ);

	public abstract boolean a(ur item, md p, md n);

	public int maxPowerStorage;
	public int operationPowerCost;

	public int ic2_tier;
	public int ic2_transferLimit;

	public boolean a(ur stack, ur repairMaterial)
	{
		return false;
	}

	@SideOnly(Side.CLIENT)
	public vb f(ur stack)
	{
		return vb.c;
	}

}
