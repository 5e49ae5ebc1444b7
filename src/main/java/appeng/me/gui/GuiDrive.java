/*
 * Screen for a TileDrive built on a ContainerDrive. b writes a title and the localized
 * container.inventory label. a(float,int,int) binds the literal /gui/container.png texture and
 * draws it at x and y.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerDrive;
import appeng.me.tile.TileDrive;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.qw;

public class GuiDrive extends AppEngGui {
	public GuiDrive(qw inventoryPlayer, TileDrive tileEntity) {
		super(new ContainerDrive(inventoryPlayer, tileEntity));
		c = 222;
	}

	@Override
	protected void b(int par1, int par2) {
		l.b("ME Drive", 8, 6, 0x404040);
		// With c=222 the label lands at row 129.
		l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
	}

	@Override
	protected void a(float par1, int par2, int par3) {
		int texture = f.o.b("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);
		// Integer division rounds an odd positive difference down, e.g. g - b = 145 gives x=72.
		int x = (g - b) / 2;
		int y = (h - c) / 2;
		b(x, y, 0, 0, b, c);
	}
}
