// Stands in for BuildCraft's IPowerReceptor: a tile that takes MJ power through its provider.
package buildcraft.api.power;

public interface IPowerReceptor {
	void setPowerProvider(IPowerProvider provider);

	IPowerProvider getPowerProvider();

	void doWork();

	int powerRequest();
}
