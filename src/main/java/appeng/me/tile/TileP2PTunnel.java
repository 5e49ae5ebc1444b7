/*
 * Grid machine that passes 9 to TileMEWInventory, uses one fixed texture, returns ME P2P Tunnel
 * from b(), and drains 1.0 per tick.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.me.basetiles.TileMEWInventory;

public class TileP2PTunnel extends TileMEWInventory implements IGridMachine {

	public TileP2PTunnel() {
		super(9);
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		return (12 + 9);
	}

	public String b() {
		return "ME P2P Tunnel";
	}

	@Override
	public float getPowerDrainPerTick() {
		return 1.0f;
	}

}
