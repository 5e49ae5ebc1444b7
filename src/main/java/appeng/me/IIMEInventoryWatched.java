package appeng.me;

import unnamed.ur;

/**
 * A tile told of the items that went into the inventory it watches.
 */
public interface IIMEInventoryWatched
{
	void signalInput(ur stack);
}
