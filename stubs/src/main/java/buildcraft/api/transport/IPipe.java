// Stands in for BuildCraft's IPipe: the logic object of a pipe tile.
package buildcraft.api.transport;

public interface IPipe {
}
