/*
 * BuildCraft facades on the six sides of one cable tile: placed from a facade item, dropped again,
 * saved to NBT and sent to the client.
 */
package appeng.proxy.helpers;

import appeng.me.basetiles.TileCableBase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.amq;
import unnamed.any;
import unnamed.bbb;
import unnamed.bq;
import unnamed.ur;

public class FacadeProxy implements IFacadeProxy {

	ur[] facades = new ur[6];

	@Override
	public boolean addFacade(any te, int side, ur facade) {
		if (facades[side] != null)
			return false;
		facades[side] = facade.l();
		facades[side].a = 1;
		te.k.i(te.l, te.m, te.n);
		return true;
	}

	@Override
	public void dropFacade(IFacadeTile te, ForgeDirection side) {
		int s = side.ordinal();
		if (facades[s] != null) {
			te.dropFacadeItem(facades[s]);
			facades[s] = null;
			any tile = (any) te;
			tile.k.i(tile.l, tile.m, tile.n);
		}
	}

	@Override
	public boolean hasFacade(TileCableBase te, ForgeDirection side) {
		return facades[side.ordinal()] != null;
	}

	@Override
	public List getDrops(TileCableBase te) {
		List drops = new ArrayList();
		for (int s = 0; s < 6; s++)
			if (facades[s] != null)
				drops.add(facades[s]);
		return drops;
	}

	@Override
	public void facadeRender(bbb renderer, amq block, TileCableBase te, int x, int y, int z, float thickness, float inset) {
		// the renderer draws nothing here
	}

	@Override
	public void writeToNBT(bq data) {
		for (int s = 0; s < 6; s++) {
			if (facades[s] != null) {
				bq f = new bq();
				facades[s].b(f);
				data.a("facade" + s, f);
			}
		}
	}

	@Override
	public void readFromNBT(bq data) {
		for (int s = 0; s < 6; s++) {
			bq f = data.l("facade" + s);
			facades[s] = f.d() ? null : ur.a(f);
		}
	}

	@Override
	public void writeToStream(DataOutputStream data) throws IOException {
		for (int s = 0; s < 6; s++) {
			data.writeInt(facades[s] == null ? 0 : facades[s].c);
			data.writeInt(facades[s] == null ? 0 : facades[s].j());
		}
	}

	@Override
	public void readFromStream(DataInputStream data) throws IOException {
		for (int s = 0; s < 6; s++) {
			int id = data.readInt();
			int meta = data.readInt();
			facades[s] = id == 0 ? null : new ur(id, 1, meta);
		}
	}

}
