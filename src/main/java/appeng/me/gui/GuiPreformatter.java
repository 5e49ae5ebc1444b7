/*
 * Client screen for preformatting a storage cell: it holds a name field and a single button, and
 * sends the typed name to the server as a custom payload. Setup builds the field and the button,
 * then copies the name of the cell already in the slot into the field. Each background draw
 * compares the slot's stack by reference with lastStack and re-reads the name when it differs. The
 * same draw pass also moves the button and sets its label to Clear or Format from the container's
 * empty check. Pressing the button writes the int 4, the name's byte length and the name bytes,
 * and posts them on the AX2AppEng.net channel.
 */
package appeng.me.gui;

import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.me.AppEngCellRegistry;
import appeng.me.container.ContainerPreformatter;
import appeng.me.tile.TilePreformatter;
import appeng.slot.SlotStorageCells;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.atn;
import unnamed.atq;
import unnamed.aul;
import unnamed.bm;
import unnamed.di;
import unnamed.qw;
import unnamed.ur;

public class GuiPreformatter extends AppEngGui
{
	
	protected atq	fontRenderer;
	private atn	nameField;
	
	atb encodeBtn;

	/**
	 * This is the stack that was in the cell slot when the name was last read. Drawing compares it by
	 * reference and reloads the name when a different stack object appears.
	 */
	ur lastStack;
	
	public GuiPreformatter(qw inventoryPlayer, TilePreformatter tileEntity) {
		super(new ContainerPreformatter(inventoryPlayer, tileEntity));
		
		// The centring math in setup and in the draw pass, (h - c) / 2, uses this value.
		c = 246; // override size!
	}

	private boolean isEmpty()
	{
		return ((ContainerPreformatter) gci).isEmpty();
	}
	
	/**
	 * lastStack is stored even when the slot holds null, so the draw pass stops calling this until
	 * a different stack appears. The field is left as it was when the slot is empty or no cell
	 * handler exists for the stack. When cellSlot is null, lastStack is not touched at all.
	 */
	public void snagNameFromCell()
	{
		ContainerPreformatter container = (ContainerPreformatter) this.gci;
		
		SlotStorageCells slot = container.cellSlot;
		if ( slot != null )
		{
			lastStack = slot.c();
			if ( slot.c() != null )
			{
				IMEInventoryHandler inv = AppEngCellRegistry.getCellHandler( slot.c() );
				if ( inv != null )
				{
					nameField.a( inv.getName() );
				}
			}
		}
	}
	
	/**
	 * The client and its font renderer are stored before delegating, because A_ and b use
	 * fontRenderer to build and draw the name field.
	 */
	public void a(Minecraft minecraft, int i, int j)
	{
		((aul) this).f = minecraft;
		fontRenderer = minecraft.p;
		super.a(minecraft, i, j);
	}
	
	/**
	 * Any button press sends the packet. The name is written with the platform default charset, so
	 * its byte length can be larger than its character count. When the container reports empty,
	 * the field is cleared only after the name has been written, so the packet still carries the
	 * previous text.
	 */
	protected void a(atb guibutton)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);

		try
		{
			data.writeInt(4);
		
			final byte[] name = nameField.b().getBytes();
			data.writeInt( name.length );
			data.write( name );
			
			if ( isEmpty() )
				nameField.a( "" );
			
		} catch (IOException e)
		{
		}

		di packet = new di("AX2AppEng.net",bytes.toByteArray());
		packet.r = false;
		PacketDispatcher.sendPacketToServer(packet);
		
	}
	
	/**
	 * A new name field with empty text is built on every setup and then filled from the cell, so
	 * text that was typed but not sent is lost when setup runs again.
	 */
	public void A_()
	{
		super.A_();
		n = (((aul) this).g - b) / 2;
		o = (((aul) this).h - c) / 2;
		nameField = new atn(fontRenderer, 82, 30, 89, fontRenderer.b);
		nameField.f(15);
		nameField.a(false);
		nameField.e(false);
		nameField.g(0xffffff);
		nameField.e(true);
		nameField.d(false);
		nameField.b(true);
		nameField.a("");

		snagNameFromCell();
		
		// The position given here is replaced on every background draw, which puts the button at
		// x+104, y+6 of the centred screen.
		encodeBtn = new atb(1,140, 94, 42, 20, "Format");
		((aul) this).i.add(encodeBtn);

	}

	protected void b(int i, int j)
	{
		fontRenderer.b("ME Preformatter", 8, 10, 0x404040);

		fontRenderer.b("Name: ", 48, 30, 0x404040);

		fontRenderer.b(bm.a("container.inventory"), 8, c - 96 + 5, 0x404040);
		
		nameField.f();
	}

	/**
	 * Keys the name field takes stop here. Only the keys it rejects reach the superclass.
	 */
	protected void a(char typedChar, int keyCode)
	{
		if (nameField.a(typedChar, keyCode))
		{
		} else
		{
			super.a(typedChar, keyCode);
		}
	}

	protected void a(float f, int i, int j)
	{
		int texture = ((aul) this).f.o.b(AppEngConfiguration.GfxPath("gui/me_preformatter.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		((aul) this).f.o.b( texture );

		int x = (((aul) this).g - b) / 2;
		int y = (((aul) this).h - c) / 2;

		encodeBtn.c = x + 104;
		encodeBtn.d = y + 6;

		ContainerPreformatter cpf = (ContainerPreformatter) gci;
		// This is a reference check, so a new stack object with the same contents still triggers a
		// re-read, and that overwrites whatever the user has typed.
		if ( cpf.cellSlot.c() != lastStack )
			snagNameFromCell();

		
		encodeBtn.e = isEmpty() ? "Clear" : "Format";
		
		b(x, y, 0, 0, b, c);
	}

}
