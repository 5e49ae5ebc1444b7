/*
 * Screen for setting a level emitter's limit, held in count, and its redstone mode. count starts
 * from the tile's configuredLimit. Six step buttons and a digits-only text field edit it; each
 * edit is clamped to 1 through 2^30 and written as one int to the tile with sendAction and
 * ACTION_SET_LIMIT. The redstone button instead advances the tile's RedstoneMode setting and
 * refreshes its icon, as networkedUpdate also does. A_ must run before drawing, because the
 * buttons and field are created there.
 */
package appeng.me.gui;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngContainer;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerLevelEmitter;
import appeng.me.tile.TileLevelEmitter;
import appeng.util.ConfigureableTileUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.atn;
import unnamed.qw;

public class GuiLevelEmitter extends AppEngGui {

	public GuiLevelEmitter(qw inventoryPlayer, TileLevelEmitter tileEntity) {
		super(new ContainerLevelEmitter(inventoryPlayer, tileEntity));
		c = 107;
		// Field initializers run before this body, so configuredLimit replaces the initial 1.
		count = tileEntity.configuredLimit;
		tile = tileEntity;
		c = 166;
	}

	int count = 1;
	private atn countField;

	private appeng.gui.GuiImgButton rsBtn;

	private atb up1;
	private atb up10;
	private atb up64;
	private atb down1;
	private atb down10;
	private atb down64;

	appeng.common.AppEngTile tile;

	@Override
	public void A_() {
		super.A_();
		// The six step buttons differ only in their labels, so a(atb) tells them apart by
		// reference, and a(float,int,int) moves them on every draw.
		up1 = new atb(1, 0xee, 0x5E, 42, 20, "+1");
		i.add(up1);
		up10 = new atb(1, 0xee, 0x5E, 42, 20, "+10");
		i.add(up10);
		up64 = new atb(1, 0xee, 0x5E, 42, 20, "+64");
		i.add(up64);
		down1 = new atb(1, 0xee, 0x5E, 42, 20, "-1");
		i.add(down1);
		down10 = new atb(1, 0xee, 0x5E, 42, 20, "-10");
		i.add(down10);
		down64 = new atb(1, 0xee, 0x5E, 42, 20, "-64");
		i.add(down64);

		countField = new atn(l, 12, 41, 59, l.b);
		countField.f(15);
		countField.a(false);
		countField.e(false);
		countField.g(0xFFFFFF);
		countField.e(true);
		countField.d(false);
		countField.b(true);
		countField.a(Integer.toString(count));

		rsBtn = new appeng.gui.GuiImgButton(0x5E, 42, 1);
		i.add(rsBtn);
		// The cast holds because tile was assigned from a TileLevelEmitter in the constructor.
		updateBtnIndex((TileLevelEmitter) tile);
	}

	@Override
	public void networkedUpdate() {
		AppEngContainer container = (AppEngContainer) gci;
		IConfigureableTile ct = (IConfigureableTile) container.getTile();
		new ConfigureableTileUtil(ct);
		updateBtnIndex(ct);
	}

	void updateBtnIndex(IConfigureableTile ct) {
		rsBtn.setIconIndex("RedstoneModeEmitter", ct.getConfiguration("RedstoneMode"));
	}

	@Override
	protected void a(atb btn) {
		// The redstone button returns early, so it never changes count or sends the limit.
		if (btn == rsBtn) {
			AppEngContainer container = (AppEngContainer) gci;
			IConfigureableTile ct = (IConfigureableTile) container.getTile();
			ConfigureableTileUtil cu = new ConfigureableTileUtil(ct);
			cu.nextConfiguration("RedstoneMode");
			updateBtnIndex((TileLevelEmitter) ct);
			return;
		}

		if (btn == up1)
			count += 1;
		if (btn == up10)
			count += count == 1 ? 9 : 10;
		if (btn == up64)
			count += count == 1 ? 63 : 64;
		if (btn == down1)
			count -= 1;
		if (btn == down10)
			count -= 10;
		if (btn == down64)
			count -= 64;

		// Example: count 5 with -64 gives -59, which is clamped to 1; the upper bound is 2^30 =
		// 1073741824.
		if (count < 1)
			count = 1;
		if (count > (1 << 30))
			count = 1 << 30;

		countField.a(Integer.toString(count));
		SendNewNumber();
	}

	void SendNewNumber() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);
			// The payload is one big-endian int of four bytes.
			data.writeInt(count);
			tile.sendAction(TileLevelEmitter.ACTION_SET_LIMIT, bytes);
		} catch (IOException e) {
		}
	}

	@Override
	protected void b(int par1, int par2) {
		l.b("ME Level Emitter", 8, 6, 0x404040);
		countField.f();
	}

	@Override
	protected void a(char typedChar, int keyCode) {
		if (!a(keyCode)) {
			// Only backspace and digits reach the field, and count changes only when countField.a
			// returns true; any other key goes to the superclass handler.
			if ((typedChar == '\b' || Character.isDigit(typedChar)) && countField.a(typedChar, keyCode)) {
				try {
					// Parsing as a Long and capping at Integer.MAX_VALUE avoids int overflow on
					// long input; if parsing fails, e.g. an empty field after backspace, count
					// keeps its previous value.
					count = (int) Math.min(Long.valueOf(countField.b()), Integer.MAX_VALUE);
				} catch (Exception e) {
				}

				if (count < 1)
					count = 1;
				// Only the upper clamp rewrites the field text: typing 2000000000 sets count to
				// 1073741824 and shows that number.
				if (count > (1 << 30)) {
					count = 1 << 30;
					countField.a(count + "");
				}

				SendNewNumber();
			} else
				super.a(typedChar, keyCode);
		}
	}

	@Override
	protected void a(float par1, int par2, int par3) {
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/me_emitter.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);
		int x = (g - b) / 2;
		int y = (h - c) / 2;

		// The step buttons form two rows of three, 50 apart starting at x+19, with the + row at
		// y+14 and the - row at y+56; rsBtn sits between the rows at y+36.
		up1.c = x + 65 - 46;
		up1.d = y + 8 + 6;
		up10.c = x + 115 - 46;
		up10.d = y + 8 + 6;
		up64.c = x + 165 - 46;
		up64.d = y + 8 + 6;

		down1.c = x + 65 - 46;
		down1.d = y + 58 - 2;
		down10.c = x + 115 - 46;
		down10.d = y + 58 - 2;
		down64.c = x + 165 - 46;
		down64.d = y + 58 - 2;

		rsBtn.c = x + 120;
		rsBtn.d = y + 36;

		b(x, y, 0, 0, b, c);

	}
}
