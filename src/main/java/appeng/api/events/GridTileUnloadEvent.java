package appeng.api.events;

import appeng.api.WorldCoord;

import net.minecraftforge.event.Event;

import unnamed.yc;

/**
 * Posted on MinecraftForge.EVENT_BUS when a grid tile unloads, so the grid around it is recalculated.
 */
public class GridTileUnloadEvent extends Event {

	public yc world;
	public WorldCoord coord;

	public GridTileUnloadEvent(yc w, WorldCoord wc) {
		world = w;
		coord = wc;
	}
}
