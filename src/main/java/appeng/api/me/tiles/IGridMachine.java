package appeng.api.me.tiles;

/**
 * A grid tile that draws power from the network.
 */
public interface IGridMachine extends IGridTileEntity {

	float getPowerDrainPerTick();
}
