/*
 * Adds by passing the whole stack to Platform.addStackToList and always reports no remainder.
 * Removes by walking the list with the same kind-fixing rule as the slot adaptor and drops entries
 * that reach 0.
 */
package appeng.util.inv;

import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.util.Iterator;
import java.util.List;

import unnamed.ur;

/**
 * InventoryAdaptor over a list of stacks; the list takes any amount.
 */
public class AdaptorList extends InventoryAdaptor
{
	private final List list;

	public AdaptorList(List list)
	{
		this.list = list;
	}

	@Override
	protected ur add(ur in, boolean modulate)
	{
		// With modulate false nothing changes, and the null result still says that all of it fits.
		if ( modulate )
			Platform.addStackToList( list, in );
		return null;
	}

	@Override
	protected ur remove(int how_many, ur filter, boolean modulate)
	{
		ur rv = null;
		for (Iterator it = list.iterator(); it.hasNext() && how_many > 0;)
		{
			ur is = (ur) it.next();
			if ( is == null || is.a <= 0 || !Platform.isSameItem( rv != null ? rv : (filter != null ? filter : is), is ) )
				continue;

			int took = Math.min( how_many, is.a );
			if ( rv == null )
			{
				rv = is.l();
				rv.a = 0;
			}
			rv.a += took;
			how_many -= took;

			if ( modulate )
			{
				is.a -= took;
				// The entry is removed through the iterator, so the walk keeps going without a
				// concurrent-modification error.
				if ( is.a <= 0 )
					it.remove();
			}
		}
		return rv;
	}
}
