package appeng.api.events;

import appeng.api.WorldCoord;

import net.minecraftforge.event.Event;

import unnamed.yc;

/**
 * Posted on MinecraftForge.EVENT_BUS when a grid tile loads, so the grid around it is recalculated.
 */
public class GridTileLoadEvent extends Event {

	public yc world;
	public WorldCoord coord;

	public GridTileLoadEvent(yc w, WorldCoord wc) {
		world = w;
		coord = wc;
	}
}
