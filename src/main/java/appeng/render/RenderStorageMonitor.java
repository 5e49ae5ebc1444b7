package appeng.render;

import appeng.me.tile.TileStorageMonitor;

import java.text.NumberFormat;
import java.util.Locale;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import unnamed.any;
import unnamed.atq;
import unnamed.bce;
import unnamed.bdx;
import unnamed.ur;

/**
 * Draws the storage monitor's item and its count on the screen face.
 */
public class RenderStorageMonitor extends bdx
{

	bce itemRenderer = new bce();

	public void a(any tileEntity, double x, double y, double z,
			float partialTicks)
	{

		TileStorageMonitor tsm = (TileStorageMonitor) tileEntity;
		ur is = tsm.getItem();
		// The screen is dark without power, and an empty monitor shows nothing.
		if (!tsm.hasPower || is == null)
			return;

		Minecraft mc = Minecraft.x();
		atq font = mc.p;

		GL11.glPushMatrix();
		GL11.glTranslated(x + 0.5, y + 0.5, z + 0.5);

		// Turn +z onto the screen face, with the same rotation values as getBlockTextureFromSide:
		// 0 south, 1 west, 2 north, 3 east, 4 up, 5 down; up and down also turn by spin.
		switch (tsm.rotation)
		{
		case 1:
			GL11.glRotatef(-90.0F, 0.0F, 1.0F, 0.0F);
			break;
		case 2:
			GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
			break;
		case 3:
			GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
			break;
		case 4:
			GL11.glRotatef(-90.0F * tsm.spin, 0.0F, 1.0F, 0.0F);
			GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
			break;
		case 5:
			GL11.glRotatef(-90.0F * tsm.spin, 0.0F, 1.0F, 0.0F);
			GL11.glRotatef(90.0F, 1.0F, 0.0F, 0.0F);
			break;
		}

		// Just in front of the face, in screen pixels of 1/32 block with y pointing down.
		GL11.glTranslatef(0.0F, 0.0F, 0.5F + 0.01F);
		GL11.glScalef(1.0F / 32.0F, -1.0F / 32.0F, 0.0001F);
		GL11.glDisable(GL11.GL_LIGHTING);

		itemRenderer.b(font, mc.o, is, -8, -12);

		String count = NumberFormat.getNumberInstance(Locale.US).format(tsm.getQty());
		font.b(count, -font.a(count) / 2, 6, 0xffffff);

		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
	}

}
