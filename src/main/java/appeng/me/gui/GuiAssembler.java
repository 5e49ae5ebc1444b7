/*
 * Screen for a TileAssembler backed by a ContainerAssembler. b writes the title and the inventory
 * caption, and a binds /gui/container.png. It then draws the b by c area at an offset of half of g
 * minus b and half of h minus c.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerAssembler;
import appeng.me.tile.TileAssembler;

import org.lwjgl.opengl.GL11;

import unnamed.aul;
import unnamed.bm;
import unnamed.la;
import unnamed.qw;

public class GuiAssembler extends AppEngGui
{

	public GuiAssembler(qw inventoryPlayer, TileAssembler tileEntity, la inv) {
		super(new ContainerAssembler(inventoryPlayer, tileEntity, inv));
		// The caption in b sits at c - 96 + 3, which is 129 with this value.
		c = 222;
	}

	protected void b(int mouseX, int mouseY)
	{
		((aul) this).l.b("ME Pattern Provider", 8, 6, 0x404040);
		((aul) this).l.b(bm.a("container.inventory"), 8, this.c - 96 + 3, 0x404040);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = ((aul) this).f.o.b("/gui/container.png");
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		((aul) this).f.o.b(texture);
		int x = (((aul) this).g - this.b) / 2;
		int y = (((aul) this).h - this.c) / 2;
		this.b(x, y, 0, 0, this.b, this.c);
	}

}
