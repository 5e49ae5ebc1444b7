package appeng.api;

import appeng.api.exceptions.AppEngTileMissingException;

import unnamed.any;
import unnamed.yc;

/**
 * Refers to a tile entity by world and position; getTile looks it up again on each call.
 */
public class TileRef {

	private final yc w;
	private final int x, y, z;
	private final Class type;

	public TileRef(any te) {
		w = te.k;
		x = te.l;
		y = te.m;
		z = te.n;
		type = te.getClass();
	}

	/**
	 * Throws when the position no longer holds a tile of the same class.
	 */
	public any getTile() throws AppEngTileMissingException {
		any te = w == null ? null : w.q(x, y, z);
		if (te == null || te.getClass() != type)
			throw new AppEngTileMissingException("No tile at " + x + ", " + y + ", " + z);
		return te;
	}
}
