/*
 * Works on the one stack read with player.bJ.n() and written with player.bJ.b(...), so each call
 * moves at most one kind of item.
 */
package appeng.util.inv;

import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import unnamed.qx;
import unnamed.ur;

/**
 * InventoryAdaptor over the stack a player holds on the cursor.
 */
public class AdaptorPlayerHand extends InventoryAdaptor
{
	private final qx player;

	public AdaptorPlayerHand(qx player)
	{
		this.player = player;
	}

	@Override
	protected ur remove(int how_many, ur filter, boolean modulate)
	{
		ur hand = player.bJ.n();
		// A filter of a different kind gives null, and a null filter takes whatever is held.
		if ( hand == null || hand.a <= 0 || (filter != null && !Platform.isSameItem( filter, hand )) )
			return null;

		ur rv = hand.l();
		rv.a = Math.min( how_many, hand.a );
		if ( modulate )
		{
			hand.a -= rv.a;
			player.bJ.b( hand.a > 0 ? hand : null );
		}
		return rv;
	}

	@Override
	protected ur add(ur in, boolean modulate)
	{
		if ( in == null || in.a <= 0 )
			return null;

		ur hand = player.bJ.n();
		if ( hand != null && !Platform.isSameItem( hand, in ) )
			return in;

		int held = hand == null ? 0 : hand.a;
		// E.g. with d() 64, 60 held and 10 offered, 4 are put and 6 are returned. A different held
		// kind, or put of 0 or less, returns in as it came.
		int put = Math.min( in.d() - held, in.a );
		if ( put <= 0 )
			return in;

		if ( modulate )
		{
			ur placed = in.l();
			placed.a = held + put;
			player.bJ.b( placed );
		}

		ur left = in.l();
		left.a -= put;
		return left.a > 0 ? left : null;
	}
}
