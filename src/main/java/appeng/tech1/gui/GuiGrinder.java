/*
 * Grinder screen built on ContainerGrinder. It draws the title and inventory label, then centres
 * the grinder.png background.
 */
package appeng.tech1.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.tech1.container.ContainerGrinder;
import appeng.tech1.tile.TileGrinder;

import org.lwjgl.opengl.GL11;

import unnamed.aul;
import unnamed.bm;
import unnamed.qw;

public class GuiGrinder extends AppEngGui {

	public GuiGrinder(qw inventoryPlayer, TileGrinder te) {
		super(new ContainerGrinder(inventoryPlayer, te));
		// c is the image height. It is used both to centre the image and to place the inventory
		// label.
		c = 166;
	}

	protected void b(int param1, int param2) {
		((aul) this).l.b("Quartz Grind Stone", 8, 6, 4210752);
		((aul) this).l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
	}

	protected void a(float f, int x, int y) {
		int texture = ((aul) this).f.o.b(AppEngConfiguration.GfxPath("gui/grinder.png"));

		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		((aul) this).f.o.b(texture); // gui image
		// left and top centre a b-by-c image. For example, a 400-wide screen with b of 176 gives
		// left = 112.
		int left = (((aul) this).g - b) / 2;
		int top = (((aul) this).h - c) / 2;
		b(left, top, 0, 0, b, c);
	}

}
