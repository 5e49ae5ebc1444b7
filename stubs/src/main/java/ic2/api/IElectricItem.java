// Stands in for IC2's IElectricItem: an item that holds EU charge.
package ic2.api;

public interface IElectricItem {
	boolean canProvideEnergy();

	int getChargedItemId();

	int getEmptyItemId();

	int getMaxCharge();

	int getTier();

	int getTransferLimit();
}
