package appeng.common;

import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.Player;

import unnamed.qx;

/**
 * Tells a player who logs in when the version checker found a version other than this one.
 */
public class AppEngConnectionHandler implements IConnectionHandler
{
	@Override
	public void playerLoggedIn(Player player)
	{
		String newest = AppEng.myInstance.getCurrentVersion();
		if ( !AppEng.INSTALLED_VERSION.equals( newest ) )
			((qx) player).a( "[AppEng] Version " + newest + " is available; this is " + AppEng.INSTALLED_VERSION + "." );
	}
}
