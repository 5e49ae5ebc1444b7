/*
 * Screen for a TileP2PTunnel using a ContainerP2PTunnel. b writes the title and the localized
 * inventory label. a(float,int,int) binds /gui/container.png, computes x and y from g, b, h and c,
 * and draws at that point.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerP2PTunnel;
import appeng.me.tile.TileP2PTunnel;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.qw;

public class GuiP2PTunnel extends AppEngGui {
	public GuiP2PTunnel(qw inventoryPlayer, TileP2PTunnel tileEntity) {
		super(new ContainerP2PTunnel(inventoryPlayer, tileEntity));
		c = 222;
	}

	@Override
	protected void b(int par1, int par2) {
		l.b("ME P2P Tunnel", 8, 6, 0x404040);
		// With c=222 the inventory label sits at row 129, as in GuiDrive.
		l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
	}

	@Override
	protected void a(float par1, int par2, int par3) {
		int texture = f.o.b("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);
		int x = (g - b) / 2;
		int y = (h - c) / 2;
		b(x, y, 0, 0, b, c);
	}
}
