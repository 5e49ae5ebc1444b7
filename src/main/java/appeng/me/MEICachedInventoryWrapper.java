package appeng.me;

import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.util.List;

import unnamed.la;
import unnamed.ur;

/**
 * The storage bus's view of a plain inventory; listed stacks carry the owner's shared tag for
 * their slot instead of a fresh copy.
 */
public class MEICachedInventoryWrapper extends MEIInventoryWrapper
{

	protected IItemCache owner;

	public MEICachedInventoryWrapper(IItemCache o, la inventory, InventoryAdaptor ia) {
		super( inventory, ia );
		owner = o;
	}

	@Override
	public synchronized List getAvailableItems(List output)
	{
		for (int x = 0; x < target.k_(); x++)
		{
			ur sub = target.a( x );
			if ( sub != null && sub.a > 0 )
			{
				ur view = new ur( sub.c, sub.a, sub.j() );
				if ( sub.p() != null )
					view.d( owner.getSharedTagCompound( x, sub ) );
				Platform.addStackToList( output, view );
			}
		}
		return output;
	}
}
