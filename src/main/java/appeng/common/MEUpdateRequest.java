/*
 * Pairs a world with a coordinate queued for grid recalculation.
 */
package appeng.common;

import appeng.api.WorldCoord;

import unnamed.yc;

public class MEUpdateRequest
{
	public yc world;
	public WorldCoord loc;
	
	public MEUpdateRequest(yc world, WorldCoord loc)
	{
		this.world = world;
		this.loc = loc;
	}
}
