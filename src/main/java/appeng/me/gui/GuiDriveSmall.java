/*
 * Screen for a TileDrive shaped like GuiDrive, but with a ContainerDriveSmall, a c of 199 and the
 * me_drive.png texture. b draws the same title and inventory label.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerDriveSmall;
import appeng.me.tile.TileDrive;

import org.lwjgl.opengl.GL11;

import unnamed.bm;
import unnamed.qw;

public class GuiDriveSmall extends AppEngGui {
	public GuiDriveSmall(qw inventoryPlayer, TileDrive tileEntity) {
		super(new ContainerDriveSmall(inventoryPlayer, tileEntity));
		c = 199;
	}

	@Override
	protected void b(int par1, int par2) {
		l.b("ME Drive", 8, 6, 0x404040);
		// With c=199 the label sits at row 106.
		l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
	}

	@Override
	protected void a(float par1, int par2, int par3) {
		// Unlike GuiDrive, the texture name goes through AppEngConfiguration.GfxPath rather than
		// being a literal path.
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/me_drive.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);
		int x = (g - b) / 2;
		int y = (h - c) / 2;
		b(x, y, 0, 0, b, c);
	}
}
