package appeng.util;

import appeng.util.inv.AdaptorIInventory;
import appeng.util.inv.AdaptorList;
import appeng.util.inv.SidedInventoryWrapper;

import java.util.List;

import net.minecraftforge.common.ForgeDirection;
import net.minecraftforge.common.ISidedInventory;

import unnamed.la;
import unnamed.qx;
import unnamed.ur;

/**
 * One way to put items into and take them out of something that holds them. Each method returns
 * what it moved (remove) or what did not fit (add), null for nothing.
 */
public abstract class InventoryAdaptor
{
	/**
	 * A player gives its inventory, a list itself, a sided inventory the slots of the given side;
	 * anything else that is no inventory gives null.
	 */
	public static InventoryAdaptor getAdaptor(Object te, ForgeDirection d)
	{
		if ( te instanceof qx )
			return new AdaptorIInventory( ((qx) te).bJ );
		if ( te instanceof List )
			return new AdaptorList( (List) te );
		if ( te instanceof ISidedInventory )
			return new AdaptorIInventory( new SidedInventoryWrapper( (ISidedInventory) te, d ) );
		if ( te instanceof la )
			return new AdaptorIInventory( (la) te );
		return null;
	}

	/**
	 * Takes up to how_many of one item kind: the filter's, or with a null filter the first kind
	 * found.
	 */
	public ur removeItems(int how_many, ur filter)
	{
		return remove( how_many, filter, true );
	}

	public ur simulateRemove(int how_many, ur filter)
	{
		return remove( how_many, filter, false );
	}

	public ur addItems(ur toBeAdded)
	{
		return add( toBeAdded, true );
	}

	public ur simulateAdd(ur toBeSimulated)
	{
		return add( toBeSimulated, false );
	}

	// modulate false only tells what would happen
	protected abstract ur remove(int how_many, ur filter, boolean modulate);

	protected abstract ur add(ur in, boolean modulate);
}
