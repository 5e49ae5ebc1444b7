// Stands in for ComputerCraft's IPeripheral: a block a computer calls methods on, by index into
// getMethodNames(), from the computer's own thread.
package dan200.computer.api;

public interface IPeripheral {
	String getType();

	String[] getMethodNames();

	Object[] callMethod(IComputerAccess computer, int method, Object[] arguments) throws Exception;

	boolean canAttachToSide(int side);

	void attach(IComputerAccess computer);

	void detach(IComputerAccess computer);
}
