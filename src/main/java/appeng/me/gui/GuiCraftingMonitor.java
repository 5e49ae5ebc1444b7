/*
 * Screen for a crafting monitor tile. The constructor wraps the tile and player inventory in a
 * ContainerCraftingMonitor for the paged base class. b writes three fixed labels. a(float,int,int)
 * binds the me_craftingmon texture, moves the inherited prev and next controls relative to x and
 * y, draws the background and adds a shift-click cancel hint below it.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngPagedGui;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.tile.TileCraftingMonitor;

import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.qw;

public class GuiCraftingMonitor extends AppEngPagedGui {
	public GuiCraftingMonitor(qw inventoryPlayer, TileCraftingMonitor tileEntity) {
		super(new ContainerCraftingMonitor(inventoryPlayer, tileEntity));
		// Set to 210 here; a(float,int,int) uses c both for y and for placing the tooltip.
		c = 210;
	}

	@Override
	public void A_() {
		super.A_();
	}

	@Override
	protected void a(atb btn) {
		super.a(btn);
	}

	@Override
	protected void b(int par1, int par2) {
		l.b("ME Crafting Monitor", 8, 6, 0x404040);

		l.b("Currently Crafting", 8, 21, 0x404040);
		l.b("Missing Materials", 8, 89, 0x404040);
	}

	@Override
	protected void a(float par1, int par2, int par3) {
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/me_craftingmon.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);
		// Example: g=320 and b=176 give x=72; h=240 and c=210 give y=15.
		int x = (g - b) / 2;
		int y = (h - c) / 2;
		prev.c = x + 9;
		prev.d = y + 155;
		// 169 - 42 puts next at x+127, 118 to the right of prev, with both on row y+155.
		next.c = x + 169 - 42;
		next.d = y + 155;
		b(x, y, 0, 0, b, c);
		// The hint is anchored 12 left of x and 30 below y + c.
		drawTooltip(x - 12, y + c + 30, b, "To Cancel a job or sub-job,\nLeft shift+click the item.");
	}
}
