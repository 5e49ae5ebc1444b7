/*
 * Crafting variant of GuiTerminal: the constructor sets its own c value, background texture and UV
 * factors, and b draws two labels and then the inherited searchField.
 */
package appeng.me.gui;

import appeng.me.container.ContainerCraftingTerminal;

import unnamed.bm;

public class GuiCraftingTerminal extends GuiTerminal {
	public GuiCraftingTerminal(ContainerCraftingTerminal containerCraftingTerminal) {
		super(containerCraftingTerminal);
		c = 303;
		background = "gui/me_craftingterm.png";
		// 0.0032894737 equals 1/304, the same on both axes.
		backgroundUNormalizationFactor = 0.0032894737f;
		backgroundVNormalizationFactor = 0.0032894737f;
	}

	@Override
	protected void b(int par1, int par2) {
		l.b("ME C-Terminal", 8, 6, 0x404040);
		// With c=303 the label row is 210.
		l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
		searchField.f();
	}
}
