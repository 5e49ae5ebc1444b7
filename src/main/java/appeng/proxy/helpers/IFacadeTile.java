package appeng.proxy.helpers;

import net.minecraftforge.common.ForgeDirection;

import unnamed.ur;

/**
 * A tile that can carry facades.
 */
public interface IFacadeTile
{
	IFacadeProxy getFacadeProxy();

	void dropFacadeItem(ur facade);

	boolean isConnected(ForgeDirection direction);
}
