package appeng.api.me.tiles;

/**
 * A grid tile that nothing connects to while it is disabled.
 */
public interface IFulllyOptionalMETile {

	boolean isEnabled();
}
