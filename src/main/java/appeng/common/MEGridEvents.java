/*
 * Batches grid recalculation. Server-side load and unload events queue MEUpdateRequests in a
 * shared static list, and at the start of each world tick the requests for that world are drained
 * into one GridEnumeration, whose setupNetworks then runs once. An unload queues seven requests,
 * the tile's position plus its six neighbours, so that the neighbours are enumerated too.
 */
package appeng.common;

import appeng.api.events.GridTileLoadEvent;
import appeng.api.events.GridTileUnloadEvent;
import appeng.me.GridEnumeration;
import appeng.util.Platform;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.event.ForgeSubscribe;

import unnamed.yc;

/**
 * 
 * Rather then calculating the grid immediately, the grid is scheduled to be
 * recalculated at the right time, this helps prevent unwanted duplicate
 * calculation.
 */
public class MEGridEvents implements ITickHandler
{
	/**
	 * Static, so every instance shares one queue; duplicate coordinates are not filtered here.
	 */
	static public List requests = new ArrayList();

	@ForgeSubscribe
	public void addToGrid(GridTileLoadEvent add)
	{
		// add for update
		if ( Platform.isServer() )
			requests.add(new MEUpdateRequest(add.world, add.coord));
	}

	@ForgeSubscribe
	public void rmvToGrid(GridTileUnloadEvent rmv)
	{
		if ( Platform.isServer() )
		{
			requests.add(new MEUpdateRequest(rmv.world, rmv.coord));
			requests.add(new MEUpdateRequest(rmv.world, rmv.coord.copy().add(ForgeDirection.UP, 1)));
			requests.add(new MEUpdateRequest(rmv.world, rmv.coord.copy().add(ForgeDirection.DOWN, 1)));
			requests.add(new MEUpdateRequest(rmv.world, rmv.coord.copy().add(ForgeDirection.EAST, 1)));
			requests.add(new MEUpdateRequest(rmv.world, rmv.coord.copy().add(ForgeDirection.WEST, 1)));
			requests.add(new MEUpdateRequest(rmv.world, rmv.coord.copy().add(ForgeDirection.NORTH, 1)));
			requests.add(new MEUpdateRequest(rmv.world, rmv.coord.copy().add(ForgeDirection.SOUTH, 1)));
		}
	}

	@Override
	public void tickStart(EnumSet type, Object... tickData)
	{
		if ( requests.isEmpty() ) return;

		yc w = (yc) tickData[0]; // only tick the dimension in question.
		GridEnumeration ge = new GridEnumeration(w);

		Iterator reqs = requests.iterator();
		while (reqs.hasNext())
		{
			MEUpdateRequest r = (MEUpdateRequest) reqs.next();
			// Requests for other worlds stay queued until their own world ticks.
			if ( r.world != w )
				continue;
			ge.add(r.loc);
			reqs.remove();
		}

		// Runs whenever the list held any request, even if none of them matched this world.
		ge.setupNetworks();
	}

	@Override
	public void tickEnd(EnumSet type, Object... tickData) {}

	@Override
	public EnumSet ticks()
	{
		return EnumSet.of(TickType.WORLD);
	}

	@Override
	public String getLabel()
	{
		return "AppEng Network Calculation";
	}

}
