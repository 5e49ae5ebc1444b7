package appeng.api.exceptions;

/**
 * Thrown when a referenced tile entity is no longer in the world.
 */
public class AppEngTileMissingException extends Exception {

	public AppEngTileMissingException(String msg) {
		super(msg);
	}
}
