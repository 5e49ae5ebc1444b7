package appeng.api.me.tiles;

import unnamed.ur;

/**
 * A target that crafted items can be pushed into.
 */
public interface IPushable {

	boolean canPushItem(ur out);

	// returns what was not taken
	ur pushItem(ur out);
}
