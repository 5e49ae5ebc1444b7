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
		// each facade is its block (id << 4 | meta) over the side, from the face in to thickness from
		// the centre; the cable reaches it from its core, inset from the faces
		for (int s = 0; s < 6; s++) {
			if (facades[s] == null)
				continue;
			box(renderer, ForgeDirection.getOrientation(s), 0, 0.5 - thickness, 0, 1);
			renderer.q(amq.p[facades[s].j() >> 4], x, y, z);
			box(renderer, ForgeDirection.getOrientation(s), 0.5 - thickness, inset, inset, 1 - inset);
			renderer.q(block, x, y, z);
		}
	}

	// render bounds of a box on the side: from..to measured in from its face, lo..hi across it
	static void box(bbb renderer, ForgeDirection side, double from, double to, double lo, double hi) {
		int[] o = { side.offsetX, side.offsetY, side.offsetZ };
		double[][] b = new double[3][];
		for (int i = 0; i < 3; i++)
			b[i] = o[i] > 0 ? new double[] { 1 - to, 1 - from } : o[i] < 0 ? new double[] { from, to } : new double[] { lo, hi };
		renderer.a(b[0][0], b[1][0], b[2][0], b[0][1], b[1][1], b[2][1]);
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
