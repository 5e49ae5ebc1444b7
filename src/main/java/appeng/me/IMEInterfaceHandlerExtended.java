package appeng.me;

import appeng.api.me.util.IMEInventoryHandler;

/**
 * A handler that knows its cell index, the bit reported back through ICellFeedBack.
 */
public interface IMEInterfaceHandlerExtended extends IMEInventoryHandler
{
	void setCellIndex(int index);
}
