package appeng.common;

import appeng.api.IExternalStorageHandler;
import appeng.api.IExternalStorageRegistry;

import java.util.ArrayList;
import java.util.List;

import unnamed.any;

/**
 * The external storage handlers; the first one that can handle a tile serves it.
 */
public class AppEngExternalStorageRegistry implements IExternalStorageRegistry
{
	private final List<IExternalStorageHandler> handlers = new ArrayList<IExternalStorageHandler>();

	@Override
	public void addExternalStorageInterface(IExternalStorageHandler h)
	{
		handlers.add( h );
	}

	public IExternalStorageHandler getHandler(any te)
	{
		for (IExternalStorageHandler h : handlers)
			if ( h.canHandle( te ) )
				return h;
		return null;
	}
}
