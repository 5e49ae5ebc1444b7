// Stands in for IC2's EnergyTileLoadEvent: posted when a tile joins the energy net.
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraftforge.event.Event;

public class EnergyTileLoadEvent extends Event {
	public final IEnergyTile energyTile;

	public EnergyTileLoadEvent(IEnergyTile energyTile) {
		this.energyTile = energyTile;
	}
}
