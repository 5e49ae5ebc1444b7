/*
 * Controller status screen. b splits getMsg() on newlines, appends the first line to the title and
 * lists the rest below at 0.9 scale. It then lays out the getParts() entries, other than
 * blkController, in a grid five columns wide, each with a count. a draws me_controller.png.
 */
package appeng.me.gui;

import appeng.api.Blocks;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerController;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import java.util.List;

import org.lwjgl.opengl.GL11;

import unnamed.aul;
import unnamed.bm;
import unnamed.qw;
import unnamed.ur;

public class GuiController extends AppEngGui
{

	TileController tc;

	public GuiController(qw inventoryPlayer, TileController tileEntity) {
		super(new ContainerController(inventoryPlayer, tileEntity));
		tc = tileEntity;
		b = 222;
		c = 196;
	}

	protected void b(int mouseX, int mouseY)
	{
		String[] Lines = tc.getMsg().split("\n");
		((aul) this).l.b("ME Controller" + Lines[0], 8, 6, 0x404040);

		GL11.glPushMatrix();
		GL11.glScaled(0.9, 0.9, 0.9);

		// Lines start at 17 and step by 10 in scaled units, so at 0.9 scale they land at 15.3,
		// 24.3 and so on.
		int line = 17;
		for (int x = 1; x < Lines.length; x++) {
			((aul) this).l.b(Lines[x], 11, line, 0x404040);
			line += 10;
		}
		GL11.glPopMatrix();

		List parts = tc.getParts();
		if ( parts != null )
		{
			int sectionLength = 30;
			int x = 0;
			int y = 0;

			int xo = 8;
			int yo = 25;

			for (int z = 0; z < parts.size(); z++) {
				// Controller entries take no cell; only drawn entries advance x.
				if ( !Platform.isSameItem((ur) parts.get(z), Blocks.blkController) ) {
					
			        GL11.glPushMatrix();
			        GL11.glScaled(0.5, 0.5, 0.5);

					String str = Integer.toString(((ur) parts.get(z)).a); 
					// Counts from 10000 up are shown in thousands using integer division, so 12345
					// becomes 12k.
					if ( ((ur) parts.get(z)).a >= 10000 )
						str = Integer.toString( ((ur) parts.get(z)).a / 1000 )+"k";
					
					// Coordinates are doubled to undo the 0.5 scale. In the first cell the text x
					// is (19 - w/2) * 2 and y is (25 + 6) * 2 = 62, with w from l.a(str), while
					// the item draws at (20, 25).
					int w = ((aul) this).l.a(str);
					((aul) this).l.b(str, (int) ( (x * sectionLength + xo + sectionLength - 19 - w*0.5) * 2.0 ), (y * 18 + yo + 6) * 2, 0x404040);
					
					GL11.glPopMatrix(); 

					drawItem(x * sectionLength + xo + sectionLength - 18, y * 18 + yo, (ur) parts.get(z));

					// After the fifth cell, when x would reach 5, drawing moves down one row of
					// 18.
					if ( ++x > 4 ) {
						y++;
						x = 0;
					}

				}
			}
		}

		((aul) this).l.b(bm.a("container.inventory"), 8, this.c - 96 + 3, 0x404040);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = ((aul) this).f.o.b(AppEngConfiguration.GfxPath("gui/me_controller.png"));
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		((aul) this).f.o.b(texture);
		int x = (((aul) this).g - this.b) / 2;
		int y = (((aul) this).h - this.c) / 2;
		this.b(x, y, 0, 0, this.b, this.c);
	}

}
