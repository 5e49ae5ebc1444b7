/*
 * Screen for the pattern encoder, built on a new ContainerPatternEncoder. A press of its one
 * button calls tile.sendAction with ACTION_ENCODE and an empty payload. It draws a fixed title,
 * the inventory label and the encoder background texture.
 */
package appeng.me.gui;

import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerPatternEncoder;
import appeng.me.tile.TilePatternEncoder;

import java.io.ByteArrayOutputStream;

import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.bm;
import unnamed.qw;

public class GuiPatternEncoder extends AppEngGui
{
	TilePatternEncoder tile;
	atb encode;

	public GuiPatternEncoder(qw inventoryPlayer, TilePatternEncoder te)
	{
		super(new ContainerPatternEncoder(inventoryPlayer, te));
		tile = te;
	}

	@Override
	public void A_()
	{
		super.A_();
		// The button is placed 100 and 58 past the same point the background is drawn from in
		// a(float, int, int), so it moves with the panel.
		encode = new atb(0, (g - b) / 2 + 100, (h - c) / 2 + 58, 42, 20, "Encode");
		i.add(encode);
	}

	@Override
	protected void a(atb button)
	{
		// the server encodes the pattern in the player's open encoder
		if ( button == encode )
			tile.sendAction(ContainerPatternEncoder.ACTION_ENCODE, new ByteArrayOutputStream());
	}

	@Override
	protected void b(int mouseX, int mouseY)
	{
		l.b("ME Pattern Encoder", 8, 6, 0x404040);
		l.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = f.o.b(AppEngConfiguration.GfxPath("gui/me_pattern_encoder.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.o.b(texture);
		b((g - b) / 2, (h - c) / 2, 0, 0, b, c);
	}
}
