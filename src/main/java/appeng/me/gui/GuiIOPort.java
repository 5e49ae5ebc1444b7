/*
 * Screen for a TileIOPort with three image buttons tied to the tile's RedstoneMode, OperationMode
 * and FullnessMode settings. A_ builds and registers the buttons. A click steps the matching
 * setting through ConfigureableTileUtil, and updateBtnIndex maps the current values onto icons
 * both after a click and from networkedUpdate. Drawing places the buttons around column x+80,
 * draws cellload.png, then switches to states.png for an icon beside a drive item.
 */
package appeng.me.gui;

import appeng.api.Blocks;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerIOPort;
import appeng.me.tile.TileIOPort;
import appeng.util.ConfigureableTileUtil;

import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.bm;
import unnamed.qw;

public class GuiIOPort extends AppEngGui {
	public GuiIOPort(qw inventoryPlayer, TileIOPort tileEntity) {
		super(new ContainerIOPort(inventoryPlayer, tileEntity));
		c = 166;
	}

	@Override
	protected void b(int par1, int par2) {
		l.b("ME IO Port", 8, 6, 0x404040);
		l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
	}

	GuiImgButton rsBtn;
	GuiImgButton fmBtn;
	GuiImgButton opBtn;

	@Override
	public void A_() {
		super.A_();

		rsBtn = new GuiImgButton(64, 64, 0);
		i.add(rsBtn);

		fmBtn = new GuiImgButton(64, 64, 0);
		i.add(fmBtn);

		opBtn = new GuiImgButton(64, 64, 0);
		i.add(opBtn);

		AppEngContainer container = (AppEngContainer) gci;
		IConfigureableTile ct = (IConfigureableTile) container.getTile();
		updateBtnIndex(ct);
	}

	@Override
	public void networkedUpdate() {
		AppEngContainer container = (AppEngContainer) gci;
		IConfigureableTile ct = (IConfigureableTile) container.getTile();
		new ConfigureableTileUtil(ct);
		updateBtnIndex(ct);
	}

	void updateBtnIndex(IConfigureableTile ct) {
		// OperationMode is not shown directly: "Fill" picks the LEFT sort-direction icon, and
		// every other value, including null, picks RIGHT.
		String opMode = ct.getConfiguration("OperationMode");
		rsBtn.setIconIndex("RedstoneMode", ct.getConfiguration("RedstoneMode"));
		opBtn.setIconIndex("SortDirection", ("Fill".equals(opMode) ? "LEFT" : "RIGHT"));
		fmBtn.setIconIndex("FullnessMode", ct.getConfiguration("FullnessMode"));
	}

	@Override
	protected void a(atb button) {
		super.a(button);

		AppEngContainer container = (AppEngContainer) gci;
		IConfigureableTile ct = (IConfigureableTile) container.getTile();
		ConfigureableTileUtil cu = new ConfigureableTileUtil(ct);

		if (button == rsBtn)
			cu.nextConfiguration("RedstoneMode");
		if (button == opBtn)
			cu.nextConfiguration("OperationMode");
		if (button == fmBtn)
			cu.nextConfiguration("FullnessMode");
		updateBtnIndex(ct);
	}

	@Override
	protected void a(float par1, int par2, int par3) {
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/cellload.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);
		int x = (g - b) / 2;
		int y = (h - c) / 2;
		// fmBtn and rsBtn flank column x+80, 10 to either side on row y+53, and opBtn is centred
		// above them at y+17.
		fmBtn.c = x + 80 - 10;
		fmBtn.d = y + 53;

		rsBtn.c = x + 80 + 10;
		rsBtn.d = y + 53;

		opBtn.c = x + 80;
		opBtn.d = y + 17;

		b(x, y, 0, 0, b, c);

		// Rebinding only after the background draw keeps cellload.png for the background and
		// states.png for the icon that follows.
		texture = f.o.b(AppEngConfiguration.GfxPath("gui/states.png"));
		f.o.b(texture);

		// The icon at x+58 and the drive item at x+102 sit on the opBtn row, 22 to either side of
		// it.
		drawIcon(x + 66 - 8, y + 17, 67);
		drawItem(x + 94 + 8, y + 17, Blocks.blkDrive);
	}
}
