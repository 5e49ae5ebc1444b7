package appeng.me;

import unnamed.bq;
import unnamed.ur;

/**
 * The owner of a cached inventory view: it hands out one shared tag per slot, so the view's stacks
 * compare by tag identity (see MEICachedInventoryWrapper).
 */
public interface IItemCache
{
	bq getSharedTagCompound(int slot, ur stack);
}
