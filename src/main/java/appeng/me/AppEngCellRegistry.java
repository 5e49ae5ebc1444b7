/*
 * Keeps the registered cell handlers in order and answers which stack counts as a cell. The first
 * handler whose isCell accepts a stack decides the answer.
 */
package appeng.me;

import appeng.api.ICellHandler;
import appeng.api.ICellRegistry;
import appeng.api.me.util.IMEInventoryHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.ur;

/**
 * The cell handlers; the first handler that knows a cell gives its inventory.
 */
public class AppEngCellRegistry implements ICellRegistry
{

	/**
	 * Static, so every registry instance adds to and reads from the same list.
	 */
	static List handlers = new ArrayList();

	@Override
	public void addCellHandler(ICellHandler h)
	{
		handlers.add( h );
	}

	public static boolean isCell(ur is)
	{
		if ( is == null )
			return false;

		for (ICellHandler h : (List<ICellHandler>) handlers)
			if ( h.isCell( is ) )
				return true;
		return false;
	}

	public static IMEInventoryHandler getCellHandler(ur is)
	{
		if ( is == null )
			return null;

		// Registration order decides which handler wins. A later handler that also accepts the
		// stack is never asked.
		for (ICellHandler h : (List<ICellHandler>) handlers)
			if ( h.isCell( is ) )
				return h.getCellHandler( is );
		return null;
	}
}
