/*
 * Screen for requesting a craft. The count is set with the plus and minus buttons or by typing
 * digits, and is kept within 1 to 4096. Begin sends the server a packet built from the first entry
 * of gci.c with that count. A_ creates the buttons at one shared spot, and the background draw in
 * a(float, int, int) moves them into place every frame.
 */
package appeng.me.gui;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerCrafting;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.atn;
import unnamed.aul;
import unnamed.bq;
import unnamed.ca;
import unnamed.di;
import unnamed.qw;
import unnamed.sr;
import unnamed.ur;

public class GuiCrafting extends AppEngGui
{

	int count = 1;

	private atb up1;
	private atb up10;
	private atb up64;

	private atb down1;
	private atb down10;
	private atb down64;

	private atb request;
	private atn countField;

	public GuiCrafting(qw inventoryPlayer, IGridTileEntity tileEntity) {
		super(new ContainerCrafting(inventoryPlayer, tileEntity, null));
		c = 107;
	}

	@Override
	public void A_()
	{
		super.A_();

		countField = new atn( ((aul) this).l, 12, 56, 59, ((aul) this).l.b);
		countField.f(15);
		countField.a(false);
		countField.e(false);
		countField.g(0xffffff);
		countField.e(true);
		countField.d(false);
		countField.b(true);
		countField.a(Integer.toString(count));

		// All seven buttons share id 1 and start at the same spot. a(atb) tells them apart by
		// reference.
		up1 = new atb(1, 238, 94, 42, 20, "+1");
		((aul) this).i.add(up1);

		up10 = new atb(1, 238, 94, 42, 20, "+10");
		((aul) this).i.add(up10);

		up64 = new atb(1, 238, 94, 42, 20, "+64");
		((aul) this).i.add(up64);

		down1 = new atb(1, 238, 94, 42, 20, "-1");
		((aul) this).i.add(down1);

		down10 = new atb(1, 238, 94, 42, 20, "-10");
		((aul) this).i.add(down10);

		down64 = new atb(1, 238, 94, 42, 20, "-64");
		((aul) this).i.add(down64);

		request = new atb(1, 238, 94, 42, 20, "Begin");
		((aul) this).i.add(request);
	}

	@Override
	protected void a(atb button)
	{
		if ( button == up1 )
			count++;
		if ( button == up10 )
			count += count == 1 ? 9 : 10;
		if ( button == up64 )
			count += count == 1 ? 63 : 64;

		if ( button == down1 )
			count--;
		if ( button == down10 )
			count -= 10;
		if ( button == down64 )
			count -= 64;

		// The clamp and the field update run for every button, Begin included, before any packet
		// is built.
		if ( count < 1 )
			count = 1;
		if ( count > 4096 )
			count = 4096;
		countField.a(Integer.toString(count));

		if ( button == request )
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);
			try {
				// The payload is int 6, int 1, then the length of the serialized tag followed by
				// its bytes.
				data.writeInt(6);
				data.writeInt(1); // number of requests.

				bq tag = new bq();
				bq itemTag = new bq();

				int isSize = 0;

				// If the first entry's c() returns null, isSize stays 0 and itemTag carries only
				// C0 set to 0.
				ur stack = ((sr) gci.c.get(0)).c();
				if ( stack != null )
				{
					// The stack's a is set to count before it is written into itemTag.
					isSize = stack.a = count; // override
					stack.b(itemTag);
				}

				// The count goes inside the item tag, where the readers look for it.
				itemTag.a("C0", isSize );
				tag.a("#0", itemTag);

				byte[] byteData = ca.a(tag);
				// The length goes first so the reader knows how many bytes to take.
				data.writeInt(byteData.length);
				data.write(byteData);
			} catch (IOException e) {
			}

			// The bytes go out on the AX2AppEng.net channel through the FML PacketDispatcher to
			// the server.
			di packet = new di( "AX2AppEng.net", bytes.toByteArray() );
			packet.r = false;
			PacketDispatcher.sendPacketToServer(packet);
		}

	}

	protected void b(int mouseX, int mouseY)
	{
		((aul) this).l.b("ME Crafting", 8, 6, 0x404040);
		countField.f();
	}

	@Override
	protected void a(char typedChar, int keyCode) {
		// Keys that a(keyCode) handles never reach the field. Only backspace and digits go to
		// countField, and other keys go to the parent.
		if ( !a(keyCode) )
		{
			if ( (typedChar == '\b' || Character.isDigit(typedChar)) && countField.a(typedChar, keyCode) )
			{
				try {
					// Text that does not parse, such as an empty field after backspace, leaves
					// count at its last value.
					count = Integer.valueOf(countField.b());
				} catch(Exception e) {
				}
				
				if ( count < 1 )
					count = 1;
				// Only the upper clamp rewrites the field, so typing 5000 shows 4096.
				if ( count > 4096 )
				{
					count = 4096;
					countField.a(""+count);
				}
			}
			else
				super.a(typedChar, keyCode);
		}
	}

	@Override
	protected void a(float partialTicks, int mouseX, int mouseY)
	{
		int texture = ((aul) this).f.o.b(AppEngConfiguration.GfxPath("gui/crafting.png"));
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		((aul) this).f.o.b(texture);
		int x = (((aul) this).g - this.b) / 2;
		int y = (((aul) this).h - this.c) / 2;

		// The buttons form two rows of three, 50 apart starting at x + 19. The plus row is at y +
		// 26 and the minus row at y + 76, while Begin sits at x + 120, y + 51.
		this.up1.c = x + 65 - 46;
		this.up1.d = y + 8 + 18;

		this.up10.c = x + 115 - 46;
		this.up10.d = y + 8 + 18;

		this.up64.c = x + 165 - 46;
		this.up64.d = y + 8 + 18;

		this.down1.c = x + 65 - 46;
		this.down1.d = y + 58 + 18;

		this.down10.c = x + 115 - 46;
		this.down10.d = y + 58 + 18;

		this.down64.c = x + 165 - 46;
		this.down64.d = y + 58 + 18;

		this.request.c = x + 120;
		this.request.d = y + 51;

		this.b(x, y, 0, 0, this.b, this.c);
	}
}
