// Stands in for ComputerCraft's IComputerAccess: the computer a peripheral is attached to.
package dan200.computer.api;

public interface IComputerAccess {
}
