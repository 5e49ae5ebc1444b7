// Stands in for BuildCraft's power provider: keeps MJ an engine sends, hands it out on use, and
// saves the stored amount.
package buildcraft.api.power;

import unnamed.bq;

public class PowerProvider implements IPowerProvider {
	public float energyStored;
	public int minEnergyReceived, maxEnergyReceived, minActivationEnergy, maxEnergyStored;

	@Override
	public void configure(int latency, int minEnergyReceived, int maxEnergyReceived, int minActivationEnergy, int maxStoredEnergy) {
		this.minEnergyReceived = minEnergyReceived;
		this.maxEnergyReceived = maxEnergyReceived;
		this.minActivationEnergy = minActivationEnergy;
		this.maxEnergyStored = maxStoredEnergy;
	}

	@Override
	public float useEnergy(float min, float max, boolean doUse) {
		float used = 0;
		if (energyStored >= min) {
			used = Math.min(energyStored, max);
			if (doUse)
				energyStored -= used;
		}
		return used;
	}

	@Override
	public float getMaxEnergyStored() {
		return maxEnergyStored;
	}

	/** What an engine or a pipe calls to deliver power. */
	public void receiveEnergy(float quantity) {
		energyStored = Math.min(maxEnergyStored, energyStored + quantity);
	}

	public void readFromNBT(bq tag) {
		energyStored = tag.e("storedEnergy");
	}

	public void writeToNBT(bq tag) {
		tag.a("storedEnergy", (int) energyStored);
	}
}
