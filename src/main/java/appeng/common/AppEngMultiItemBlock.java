package appeng.common;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;
import unnamed.amq;
import unnamed.qx;
import unnamed.up;
import unnamed.ur;
import unnamed.yc;

/**
 * The item of an AppEngMultiBlock id: its damage value names the sub-block it places. The item
 * has the block's id.
 */
public class AppEngMultiItemBlock extends up
{
	public AppEngMultiItemBlock(int id)
	{
		super( id );
		a( true );
	}

	AppEngMultiBlock getBlock()
	{
		return (AppEngMultiBlock) amq.p[cj];
	}

	@Override
	public String d(ur stack)
	{
		return getBlock().getName( stack.j() );
	}

	/**
	 * Places the sub-block next to the clicked face, then runs the placement hooks of the block
	 * and of its tile.
	 */
	@Override
	public boolean a(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		ForgeDirection d = ForgeDirection.getOrientation( side );
		x += d.offsetX;
		y += d.offsetY;
		z += d.offsetZ;

		if ( stack.a <= 0 || world.a( x, y, z ) > 0 || getBlock().notValidBlock( stack.j() ) )
			return false;

		world.d( x, y, z, cj, stack.j() );
		getBlock().a( world, x, y, z, player );

		any te = world.q( x, y, z );
		if ( te instanceof AppEngTile )
			((AppEngTile) te).setOrientationBySide( player, side, hitX, hitY, hitZ );

		stack.a--;
		return true;
	}
}
