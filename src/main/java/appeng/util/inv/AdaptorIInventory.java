/*
 * Moves items through the slots of an la, indexed from 0 to k_() minus one, reading with a(x) and
 * writing with a(x, stack). With modulate false both methods compute the same result but write no
 * slot.
 */
package appeng.util.inv;

import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import unnamed.la;
import unnamed.ur;

/**
 * InventoryAdaptor over the slots of an inventory.
 */
public class AdaptorIInventory extends InventoryAdaptor
{
	private final la inv;

	public AdaptorIInventory(la inventory)
	{
		inv = inventory;
	}

	@Override
	protected ur remove(int how_many, ur filter, boolean modulate)
	{
		ur rv = null;
		for (int x = 0; x < inv.k_() && how_many > 0; x++)
		{
			ur is = inv.a( x );
			// When rv is null and there is no filter, a stack is compared with itself, so the
			// first non-empty slot fixes the kind. After that every slot is checked against rv.
			if ( is == null || is.a <= 0 || !Platform.isSameItem( rv != null ? rv : (filter != null ? filter : is), is ) )
				continue;

			int took = Math.min( how_many, is.a );
			if ( rv == null )
			{
				// rv starts from the first match with a set to 0 and then collects took from each
				// slot; e.g. how_many 10 over slots of 4 and 8 gives rv.a 10 and leaves 2 in the
				// second slot.
				rv = is.l();
				rv.a = 0;
			}
			rv.a += took;
			how_many -= took;

			if ( modulate )
			{
				is.a -= took;
				// A slot that reaches 0 is written back as null.
				inv.a( x, is.a > 0 ? is : null );
			}
		}
		return rv;
	}

	// The first pass tops up stacks of the same item, the second fills empty slots.
	@Override
	protected ur add(ur in, boolean modulate)
	{
		if ( in == null || in.a <= 0 )
			return null;

		ur left = in.l();
		for (int pass = 0; pass < 2; pass++)
			for (int x = 0; x < inv.k_() && left.a > 0; x++)
			{
				ur is = inv.a( x );
				// E.g. with a limit of 64, adding 40 to a slot holding 60 puts 4 there and carries
				// 36 on to later slots.
				int limit = Math.min( inv.c(), left.d() );
				if ( pass == 0 && is != null && is.a < limit && Platform.isSameItem( is, left ) )
				{
					int put = Math.min( limit - is.a, left.a );
					left.a -= put;
					if ( modulate )
					{
						is.a += put;
						inv.a( x, is );
					}
				}
				else if ( pass == 1 && is == null )
				{
					int put = Math.min( limit, left.a );
					left.a -= put;
					if ( modulate )
					{
						ur placed = left.l();
						placed.a = put;
						inv.a( x, placed );
					}
				}
			}

		// Null when all of it fit; otherwise left holds the rest.
		return left.a > 0 ? left : null;
	}
}
