/*
 * Paged screen for a TileAssembler using mcontainer.png. b writes the title, the inventory caption
 * and a page indicator. a places the next and prev buttons before drawing the background.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngPagedGui;
import appeng.me.container.ContainerAssembler;
import appeng.me.tile.TileAssembler;

import org.lwjgl.opengl.GL11;

import unnamed.aul;
import unnamed.bm;
import unnamed.la;
import unnamed.qw;

public class GuiAssemblerMB extends AppEngPagedGui
{

	public GuiAssemblerMB(qw inventoryPlayer, TileAssembler tileEntity, la inv) {
		super(new ContainerAssembler(inventoryPlayer, tileEntity, inv));
		c = 222;
		b = 223;
	}

	protected void b(int mouseX, int mouseY)
	{
		((aul) this).l.b("ME Molecular Assembler Chamber", 8, 6, 0x404040);
		((aul) this).l.b(bm.a("container.inventory"), 8, this.c - 96 + 3, 0x404040);

		// With no pages, previousPage is drawn as it already stands.
		if ( this.maxPages == 0 )
			((aul) this).l.b(previousPage, 178, 56, 0x404040);
		else
		{
			// Integer addition runs before concatenation, so pageNumber 0 with maxPages 3 shows "1
			// / 3".
			previousPage = 1 + this.pageNumber + " / " + this.maxPages;
			((aul) this).l.b(previousPage, 178, 56, 0x404040);
		}
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = ((aul) this).f.o.b(AppEngConfiguration.GfxPath("gui/mcontainer.png"));
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		((aul) this).f.o.b(texture);
		int x = (((aul) this).g - this.b) / 2;
		int y = (((aul) this).h - this.c) / 2;

		// stupid buttons.
		next.c = x + b - 48;
		next.d = y + 6;

		// Both buttons are 48 left of x + b and 23 apart vertically. They are set on every draw
		// because x and y follow g and h.
		prev.c = x + b - 48;
		prev.d = y + 29;

		this.b(x, y, 0, 0, this.b, this.c);
	}

}
