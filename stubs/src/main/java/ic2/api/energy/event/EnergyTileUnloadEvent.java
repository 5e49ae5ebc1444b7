// Stands in for IC2's EnergyTileUnloadEvent: posted when a tile leaves the energy net.
package ic2.api.energy.event;

import ic2.api.energy.tile.IEnergyTile;

import net.minecraftforge.event.Event;

public class EnergyTileUnloadEvent extends Event {
	public final IEnergyTile energyTile;

	public EnergyTileUnloadEvent(IEnergyTile energyTile) {
		this.energyTile = energyTile;
	}
}
