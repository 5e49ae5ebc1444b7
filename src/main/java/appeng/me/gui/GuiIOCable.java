/*
 * Screen for an import or export bus whose two image buttons mirror the tile's RedstoneMode and
 * StackMode settings. A_ creates both buttons, adds them to i and sets their icons. A click
 * advances the matching setting through ConfigureableTileUtil and resets the icons, and
 * networkedUpdate re-reads the same settings. The drawing pass places the buttons before drawing
 * me_bus.png, so A_ must run first; rsBtn and sBtn are null until then.
 */
package appeng.me.gui;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerIOCable;
import appeng.me.tile.TileInputCable;
import appeng.util.ConfigureableTileUtil;

import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.bm;
import unnamed.qw;

public class GuiIOCable extends AppEngGui {

  GuiImgButton rsBtn;
  GuiImgButton sBtn;
  String name;

  public GuiIOCable(qw inventoryPlayer, ITileIOCable tileEntity) {
    super(new ContainerIOCable(inventoryPlayer, tileEntity));
    c = 166;
    // Any tile other than TileInputCable, including other ITileIOCable implementations, gets the
    // export title.
    name = tileEntity instanceof TileInputCable ? "ME Import Bus" : "ME Export Bus";
  }

  @Override
  public void A_() {
    super.A_();

    // Both buttons start at 64,64, and a(float,int,int) moves them on every draw.
    rsBtn = new GuiImgButton(64, 64, 0);
    i.add(rsBtn);

    sBtn = new GuiImgButton(64, 64, 0x10);
    i.add(sBtn);

    AppEngContainer container = (AppEngContainer) gci;
    // The cast needs the container's tile to implement IConfigureableTile; otherwise it throws
    // ClassCastException.
    IConfigureableTile ct = (IConfigureableTile) container.getTile();
    updateBtnIndex(ct);
  }

  void updateBtnIndex(IConfigureableTile ct) {
    rsBtn.setIconIndex("RedstoneMode", ct.getConfiguration("RedstoneMode"));
    sBtn.setIconIndex("StackMode", ct.getConfiguration("StackMode"));
  }

  @Override
  public void networkedUpdate() {
    AppEngContainer container = (AppEngContainer) gci;
    IConfigureableTile ct = (IConfigureableTile) container.getTile();
    new ConfigureableTileUtil(ct);
    updateBtnIndex(ct);
  }

  @Override
  protected void a(atb button) {
    super.a(button);

    AppEngContainer container = (AppEngContainer) gci;
    IConfigureableTile ct = (IConfigureableTile) container.getTile();
    ConfigureableTileUtil cu = new ConfigureableTileUtil(ct);

    // The checks are independent, so a click on any other button changes neither setting but still
    // refreshes both icons.
    if (button == rsBtn)
      cu.nextConfiguration("RedstoneMode");
    if (button == sBtn)
      cu.nextConfiguration("StackMode");

    updateBtnIndex(ct);
  }

  @Override
  protected void b(int par1, int par2) {
    l.b(name, 8, 6, 0x404040);
    l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
  }

  @Override
  protected void a(float par1, int par2, int par3) {
    int texture = f.o.b(AppEngConfiguration.GfxPath("gui/me_bus.png"));
    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    f.o.b(texture);
    int x = (g - b) / 2;
    int y = (h - c) / 2;

    // Placement is recomputed from x and y on every draw, with sBtn 22 below rsBtn in the same
    // column.
    rsBtn.c = x + 126;
    rsBtn.d = y + 24;

    sBtn.c = x + 126;
    sBtn.d = y + 46;

    b(x, y, 0, 0, b, c);
  }
}
