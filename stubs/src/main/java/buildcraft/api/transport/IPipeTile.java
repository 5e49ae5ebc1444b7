// Stands in for BuildCraft's IPipeTile: the tile entity of a pipe.
package buildcraft.api.transport;

public interface IPipeTile {
	IPipe getPipe();
}
