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
	private final List i;

	public AdaptorList(List s)
	{
		i = s;
	}

	@Override
	public ur removeItems(int how_many, ur filter)
	{
		return remove( how_many, filter, true );
	}

	@Override
	public ur simulateRemove(int how_many, ur filter)
	{
		return remove( how_many, filter, false );
	}

	@Override
	public ur addItems(ur toBeAdded)
	{
		Platform.addStackToList( i, toBeAdded );
		return null;
	}

	@Override
	public ur simulateAdd(ur toBeSimulated)
	{
		return null;
	}

	private ur remove(int how_many, ur filter, boolean modulate)
	{
		ur rv = null;
		for (Iterator it = i.iterator(); it.hasNext() && how_many > 0;)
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
				if ( is.a <= 0 )
					it.remove();
			}
		}
		return rv;
	}
}
