/*
 * Contract for reading and changing a Factorization barrel's item type and count, testing whether
 * a tile is a barrel, and wrapping one as an IMEInventory.
 */
package appeng.proxy;

import appeng.api.me.util.IMEInventory;

import unnamed.any;
import unnamed.ur;

public interface IProxyFactorization {
	public ur barrelGetItem(any te);

	public int barrelGetMaxItemCount(any te);

	public int barrelGetItemCount(any te);

	public void setItemType(any te, ur stack);

	public void barrelSetCount(any te, int count);

	public IMEInventory getFactorizationBarrel(any te);

	public boolean isBarrel(any barrel);
}
