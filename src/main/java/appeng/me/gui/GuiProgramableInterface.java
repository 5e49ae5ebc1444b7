/*
 * Client screen for the programable interface tile: it wraps the tile's container and draws a
 * title and the player inventory label over the stock container texture, centred on screen.
 */
package appeng.me.gui;

import appeng.gui.AppEngGui;
import appeng.me.container.ContainerProgramableInterface;
import appeng.me.tile.TileProgramableInterface;

import org.lwjgl.opengl.GL11;

import unnamed.aul;
import unnamed.bm;
import unnamed.qw;

public class GuiProgramableInterface extends AppEngGui
{
	
	public GuiProgramableInterface(qw inventoryPlayer, TileProgramableInterface tileEntity)
	{
		super(new ContainerProgramableInterface(inventoryPlayer, tileEntity));
		// With 222 here, the inventory label lands at 222 - 96 + 3 = 129 pixels down.
		c = 222;
	}

	protected void b(int i, int j)
	{
		((aul) this).l.b("ME Programable Interfacce", 8, 6, 0x404040);
		((aul) this).l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
	}

	protected void a(float f, int i, int j)
	{
		// This path is passed straight to the texture loader, without going through GfxPath as the
		// other screens do.
		int texture = ((aul) this).f.o.b("/gui/container.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		((aul) this).f.o.b( texture );

		int x = (((aul) this).g - b) / 2;
		int y = (((aul) this).h - c) / 2;
		b(x, y, 0, 0, b, c);
	}

}
