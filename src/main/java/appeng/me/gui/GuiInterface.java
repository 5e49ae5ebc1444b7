/*
 * Screen for a TileInterface: the constructor builds a ContainerInterface, b writes a title and
 * four section labels, and a(float,int,int) binds the me_interface texture and draws it at x and
 * y.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerInterface;
import appeng.me.tile.TileInterface;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.qw;

public class GuiInterface extends AppEngGui {
	public GuiInterface(qw inventoryPlayer, TileInterface tileEntity) {
		super(new ContainerInterface(inventoryPlayer, tileEntity));
		c = 196;
	}

	@Override
	protected void b(int par1, int par2) {
		l.b("ME Interface", 8, 6, 0x404040);

		l.b("Export Config", 8, 23, 0x404040);
		l.b("Exported Items", 96, 23, 0x404040);

		l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
		// Both bottom labels are measured from c: with c=196, Processing lands at row 73 and the
		// inventory label at 103, 30 lower.
		l.b("Processing", 8, c - 126 + 3, 0x404040);
	}

	@Override
	protected void a(float par1, int par2, int par3) {
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/me_interface.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);
		int x = (g - b) / 2;
		int y = (h - c) / 2;
		b(x, y, 0, 0, b, c);
	}
}
