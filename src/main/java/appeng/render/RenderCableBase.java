/*
 * Draws cable flashes only when the tile's k is set and isFlashing() holds. Brightness is forced
 * to 15 while drawFlashes runs and is then reset.
 */
package appeng.render;

import appeng.common.AppEng;
import appeng.me.basetiles.TileCableBase;

import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.opengl.GL11;

import unnamed.any;
import unnamed.baz;
import unnamed.bbb;
import unnamed.bdx;

public class RenderCableBase extends bdx
{

	bbb blkRenderer = new bbb();

	public void a(any tileEntity, double x, double y, double z,
			float partialTicks)
	{

		TileCableBase tbl = (TileCableBase) tileEntity;
		if (tbl.k != null && tbl.isFlashing())
		{
			baz tess = baz.a;

			ForgeHooksClient.bindTexture(tbl.q().getTextureFile(), 0);
			tess.b();

			blkRenderer.a = tbl.k;

			GL11.glPushMatrix();
			// The translation is the render position minus the tile's l, m and n. Coordinates that
			// drawFlashes gives in tile terms land at x, y, z.
			GL11.glTranslated(-tbl.l + x, -tbl.m + y, -tbl.n + z);
			AppEng.AppEngRenderer.setOverrideBrightness(15);

			tbl.drawFlashes(blkRenderer);

			AppEng.AppEngRenderer.setOverrideBrightness(-1);
			tess.a();
			GL11.glPopMatrix();

		}
	}

}
