package appeng.api.me.tiles;

/**
 * A grid tile that stays connected but takes no part in the grid while it is disabled.
 */
public interface IOptionalMETile {

	boolean isEnabled();
}
