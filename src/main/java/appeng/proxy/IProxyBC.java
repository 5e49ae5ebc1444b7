/*
 * Contract for BuildCraft integration: recognising wrenches, pipes and facades, checking and
 * recording wrench use, inserting items into a pipe in a given direction, and creating a facade
 * helper.
 */
package appeng.proxy;

import appeng.proxy.helpers.IFacadeProxy;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;
import unnamed.qx;
import unnamed.up;
import unnamed.ur;

public interface IProxyBC {
	public boolean isWrench(up currentItem);

	public boolean canWrench(up wrench, qx player, int x, int y, int z);

	public void wrenchUsed(up wrench, qx player, int x, int y, int z);

	public boolean addItemsToPipe(any te, ur result, ForgeDirection forward);

	public IFacadeProxy createFacadeProxy();

	public boolean isFacade(ur stack);

	public boolean isPipe(any tile);
}
