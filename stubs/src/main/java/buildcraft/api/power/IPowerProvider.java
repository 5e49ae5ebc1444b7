// Stands in for BuildCraft's IPowerProvider: a tile's buffer of MJ power.
package buildcraft.api.power;

public interface IPowerProvider {
	void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy);

	float useEnergy(float min, float max, boolean doUse);

	float getMaxEnergyStored();
}
