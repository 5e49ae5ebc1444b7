/*
 * Satisfies IFacadeProxy with methods that do nothing. Saving and loading, through NBT or streams,
 * neither reads nor writes any data. Rendering draws nothing, and every query reports that no
 * facade is present.
 */
package appeng.common;

import appeng.me.basetiles.TileCableBase;
import appeng.proxy.helpers.IFacadeProxy;
import appeng.proxy.helpers.IFacadeTile;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.amq;
import unnamed.any;
import unnamed.bbb;
import unnamed.bq;
import unnamed.ur;

/**
 * Facade support without BuildCraft: cables carry no facades.
 */
public class NullFacadeProxy implements IFacadeProxy
{
	@Override
	public void writeToNBT(bq data)
	{
	}

	@Override
	public void readFromNBT(bq data)
	{
	}

	@Override
	public void writeToStream(DataOutputStream data)
	{
	}

	@Override
	public void readFromStream(DataInputStream data)
	{
	}

	@Override
	public void facadeRender(bbb renderer, amq block, TileCableBase tile, int x, int y, int z, float thickness, float inset)
	{
	}

	@Override
	public boolean hasFacade(TileCableBase tile, ForgeDirection side)
	{
		// Because no side ever has a facade, callers that check here always skip facade handling.
		return false;
	}

	@Override
	public List getDrops(TileCableBase tile)
	{
		// A new empty list on each call, so callers can add to it without changing anything
		// shared.
		return new ArrayList();
	}

	@Override
	public boolean addFacade(any tile, int side, ur facade)
	{
		// A facade is never accepted, whatever the side or stack.
		return false;
	}

	@Override
	public void dropFacade(IFacadeTile tile, ForgeDirection side)
	{
	}
}
