package appeng.proxy.helpers;

import appeng.me.basetiles.TileCableBase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.amq;
import unnamed.any;
import unnamed.bbb;
import unnamed.bq;
import unnamed.ur;

/**
 * The facades (covers) on the sides of one cable: saving, syncing, drawing, drops, adding and
 * removing.
 */
public interface IFacadeProxy
{
	void writeToNBT(bq data);

	void readFromNBT(bq data);

	void writeToStream(DataOutputStream data) throws IOException;

	void readFromStream(DataInputStream data) throws IOException;

	void facadeRender(bbb renderer, amq block, TileCableBase tile, int x, int y, int z, float thickness, float inset);

	boolean hasFacade(TileCableBase tile, ForgeDirection side);

	List getDrops(TileCableBase tile);

	/**
	 * Puts the facade item on the given side; false when it does not go there.
	 */
	boolean addFacade(any tile, int side, ur facade);

	void dropFacade(IFacadeTile tile, ForgeDirection side);
}
