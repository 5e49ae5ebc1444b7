package appeng.common;

import appeng.api.WorldCoord;

import unnamed.yc;

/**
 * tickStart matches the world by reference, not by equality.
 */
public class MEUpdateRequest
{
	public yc w;
	public WorldCoord loc;
	
	public MEUpdateRequest(yc world, WorldCoord l)
	{
		this.w = world;
		this.loc = l;
	}
}
