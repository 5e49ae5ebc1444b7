/*
 * A cable tile with no color (getColor gives -1). When it has a single straight run through it, it
 * draws as a full-length bar along that axis. Otherwise it draws two renderCableAt passes. Each
 * path resets renderer.f and then calls the base renderer. Its packet methods defer to the base
 * class and ignore IOException.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEng;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.amq;
import unnamed.bbb;
import unnamed.ym;

public class TileColorlessCable extends TileCableBase implements IGridTileEntity, IAppEngNetworkTile {

	@Override
	public int getLightValue() {
		return 0;
	}

	@Override
	public int getLightOpacity() {
		return 1;
	}

	/**
	 * True only when connections equals 0x02 and connectsTo succeeds for both neighbours on
	 * opposite sides; for (1, 0, 0) those are l + 1 and l - 1.
	 */
	public boolean connectThough(int dx, int dy, int dz) {
		return connections == 0x02
				&& connectsTo(k, l + dx, m + dy, n + dz)
				&& connectsTo(k, l - dx, m - dy, n - dz);
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z,
			amq block, int modelId, bbb renderer) {
		renderer.f = true;

		// A half-width of 0.18 makes the bar span 0.32 to 0.68 across.
		final double Thickness = 0.18;

		// Axes are tried in the order x, y, z; the first match draws texture 101 end to end, then
		// clears the override with -1.
		if (connectThough(1, 0, 0)) {
			AppEng.AppEngRenderer.setOverrideBlockTexture(block, 101);
			renderer.a(0, 0.5 - Thickness, 0.5 - Thickness, 1,
					0.5 + Thickness, 0.5 + Thickness);

			// These are set to 1 only for the x-axis draw and reset to 0 straight after, so later
			// draws start from 0.
			renderer.r = 1;
			renderer.s = 1;
			renderer.n = 1;
			renderer.o = 1;
			renderer.q(block, x, y, z);
			renderer.r = 0;
			renderer.s = 0;
			renderer.n = 0;
			renderer.o = 0;

			AppEng.AppEngRenderer.setOverrideBlockTexture(block, -1);
			renderer.f = false;
			super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
			return true;
		}

		if (connectThough(0, 1, 0)) {
			AppEng.AppEngRenderer.setOverrideBlockTexture(block, 101);
			renderer.a(0.5 - Thickness, 0, 0.5 - Thickness,
					0.5 + Thickness, 1, 0.5 + Thickness);

			renderer.q(block, x, y, z);
			AppEng.AppEngRenderer.setOverrideBlockTexture(block, -1);
			renderer.f = false;
			super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
			return true;
		}

		if (connectThough(0, 0, 1)) {
			AppEng.AppEngRenderer.setOverrideBlockTexture(block, 101);
			renderer.a(0.5 - Thickness, 0.5 - Thickness, 0,
					0.5 + Thickness, 0.5 + Thickness, 1);

			renderer.q = 1;
			renderer.p = 1;
			renderer.q(block, x, y, z);
			renderer.q = 0;
			renderer.p = 0;
			AppEng.AppEngRenderer.setOverrideBlockTexture(block, -1);
			renderer.f = false;
			super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
			return true;
		}

		// With no straight run, two passes follow: width 0.14 with flag true and offset 0.0, then
		// 0.18 with flag false and offset 0.2, both with mask 0x11.
		renderCableAt(0.14, world, x, y, z, block, modelId, renderer, 0x11,
				true, 0.0);
		renderCableAt(0.18, world, x, y, z, block, modelId, renderer, 0x11,
				false, 0.2);

		renderer.f = false;
		super.renderWorldBlock(world, x, y, z, block, modelId, renderer);

		return true;
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		return 0x55;
	}

	@Override
	public boolean isBlockNormalCube() {
		return false;
	}

	@Override
	public void configureTilePacket(DataOutputStream data) {
		try {
			// A write failure is silently ignored.
			super.configureTilePacket(data);
		} catch (IOException e) {
		}
	}

	@Override
	public void handleTilePacket(DataInputStream stream) {
		try {
			super.handleTilePacket(stream);
		} catch (IOException e) {
		}
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	public int getColor() {
		return -1;
	}
}
