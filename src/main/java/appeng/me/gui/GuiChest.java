/*
 * Screen for a TileChest backed by a ContainerChest. b writes the title at height 10 and the
 * inventory caption, and a draws me_chest.png at an offset computed from g, h, b and c.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerChest;
import appeng.me.tile.TileChest;

import org.lwjgl.opengl.GL11;

import unnamed.aul;
import unnamed.bm;
import unnamed.qw;

public class GuiChest extends AppEngGui
{

	public GuiChest(qw inventoryPlayer, TileChest tileEntity) {
		super(new ContainerChest(inventoryPlayer, tileEntity));
		// With c of 246, the caption lands at 246 - 96 + 5 = 155.
		c = 246;
	}

	protected void b(int mouseX, int mouseY)
	{
		((aul) this).l.b("ME Chest", 8, 10, 0x404040);
		((aul) this).l.b(bm.a("container.inventory"), 8, this.c - 96 + 5, 0x404040);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = ((aul) this).f.o.b( AppEngConfiguration.GfxPath("gui/me_chest.png"));
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		((aul) this).f.o.b(texture);
		int x = (((aul) this).g - this.b) / 2;
		int y = (((aul) this).h - this.c) / 2;
		this.b(x, y, 0, 0, this.b, this.c);
	}

}
