/*
 * A minimal container that hands the player and tile to AppEngContainer and adds no slots. Its
 * a(qx) check always returns true.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.tile.TileController;

import unnamed.any;
import unnamed.qw;
import unnamed.qx;
import unnamed.ry;
import unnamed.sp;

public class ContainerPriority extends AppEngContainer
{

	TileController								tc;
	ry	wirelessInput	= new ry(this, 1, 1);
	sp wirelessOutput	= new sp();

	public ContainerPriority(qw inventoryPlayer, any te) {
		super(inventoryPlayer.d, te);
	}

	public boolean a(qx player) {
		return true;
	}

}
