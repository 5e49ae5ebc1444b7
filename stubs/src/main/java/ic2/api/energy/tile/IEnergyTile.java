// Stands in for IC2's IEnergyTile: a tile that belongs to the energy net.
package ic2.api.energy.tile;

public interface IEnergyTile {
}
