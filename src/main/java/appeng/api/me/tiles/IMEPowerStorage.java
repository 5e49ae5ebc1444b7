package appeng.api.me.tiles;

/**
 * A tile that stores power.
 */
public interface IMEPowerStorage {

	// uses the power if there is enough and tells whether it did
	boolean useMEEnergy(float use, String for_what);
}
