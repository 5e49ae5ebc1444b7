package appeng.api.me.util;

import appeng.common.AppEng;

import unnamed.yc;

public class Grid {

	// Queues a recalculation of the network at this position.
	public static void TriggerGridUpdate(yc w, int x, int y, int z) {
		AppEng.updateGridAt(w, x, y, z);
	}
}
