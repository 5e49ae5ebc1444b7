/*
 * Client screen for the wireless access point: it wraps the tile's container and draws a title and
 * the inventory label over the GfxPath me_upgrade texture, centred on screen.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerWireless;
import appeng.me.tile.TileWireless;

import org.lwjgl.opengl.GL11;

import unnamed.aul;
import unnamed.bm;
import unnamed.qw;

public class GuiWireless extends AppEngGui
{
	
	public GuiWireless(qw inventoryPlayer, TileWireless tileEntity)
	{
		super(new ContainerWireless(inventoryPlayer, tileEntity));
		// With 166 here, the inventory label sits at 166 - 96 + 3 = 73 pixels down.
		c = 166;
	}

	protected void b(int i, int j)
	{
		((aul) this).l.b("ME Wireless Access Point", 8, 6, 0x404040);
		((aul) this).l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
	}

	protected void a(float f, int i, int j)
	{
		int texture = ((aul) this).f.o.b( AppEngConfiguration.GfxPath( "gui/me_upgrade.png") );
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		((aul) this).f.o.b( texture );

		int x = (((aul) this).g - b) / 2;
		int y = (((aul) this).h - c) / 2;
		b(x, y, 0, 0, b, c);
	}

}
