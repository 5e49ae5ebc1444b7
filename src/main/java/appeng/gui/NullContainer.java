package appeng.gui;

import unnamed.qx;
import unnamed.rq;

/**
 * Container without slots or a screen, so a crafting grid can exist on its own.
 */
public class NullContainer extends rq
{

	public boolean a(qx player) {
		return false;
	}

}
