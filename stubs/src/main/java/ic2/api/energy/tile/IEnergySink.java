// Stands in for IC2's IEnergySink: an energy-net tile that takes EU.
package ic2.api.energy.tile;

import ic2.api.Direction;

import unnamed.any;

public interface IEnergySink extends IEnergyTile {
	boolean acceptsEnergyFrom(any emitter, Direction direction);

	int demandsEnergy();

	int injectEnergy(Direction directionFrom, int amount);

	int getMaxSafeInput();
}
