/*
 * Client screen for editing a tile's priority, with a numeric field and six step buttons (+1, +10,
 * +64, -1, -10, -64). The value starts from the tile's current priority and is clamped to 1..4096
 * after every change. Each change goes straight to the tile through sendAction with
 * ACTION_SET_PRIORITY, carrying one int. The draw pass sets the button positions each frame,
 * relative to the centred screen.
 */
package appeng.me.gui;

import appeng.api.me.tiles.IPriorityTile;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTile;
import appeng.gui.AppEngGui;
import appeng.me.container.ContainerPriority;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.lwjgl.opengl.GL11;

import unnamed.any;
import unnamed.atb;
import unnamed.atn;
import unnamed.aul;
import unnamed.qw;

public class GuiPriority extends AppEngGui
{
	
	private atb up1;
	private atb up10;
	private atb up64;
	private atb down1;
	private atb down10;
	private atb down64;

	private atn countField;
	
	int count = 1;
	
	IPriorityTile tile;
	
	public GuiPriority(qw inventoryPlayer, IPriorityTile tile) {
		super(new ContainerPriority(inventoryPlayer, (any) tile));
		
		c = 107;
		// The field default of 1 is replaced here with the tile's stored priority before setup
		// writes it into the field.
		count = tile.getPriority();
		this.tile = tile;
	}

	public void A_()
	{
		super.A_();
		countField = new atn(((aul) this).l, 61, 56, 59, ((aul) this).l.b);
		countField.f(15);
		countField.a(false);
		countField.e(false);
		countField.g(0xffffff);
		countField.e(true);
		countField.d(false);
		countField.b(true);
		countField.a("" + count );
		
		// All six buttons share id 1 and the same starting position. The handler tells them apart
		// by reference, and the draw pass spreads them out.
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
		
	}

	/**
	 * Because the floor is 1, +10 from 1 adds 9 to reach 10 rather than 11, and from 10 it adds 10
	 * to reach 20. Likewise, -64 from 30 gives -34, which is clamped to 1, and +64 from 4090 gives
	 * 4154, which is clamped to 4096.
	 */
	protected void a(atb btn)
	{
		if ( btn == up1 ) 		count += 1;
		if ( btn == up10 ) 		count += count == 1 ? 9 : 10;
		if ( btn == up64 ) 		count += count == 1 ? 63 : 64;
		if ( btn == down1 ) 	count -= 1;
		if ( btn == down10 ) 	count -= 10;
		if ( btn == down64 ) 	count -= 64;
		
		if ( count < 1 ) count = 1;
		if ( count > 4096 ) count = 4096;
		
		countField.a( Integer.toString( count ) );
		SendNewNumber();
	}

	/**
	 * The payload is only the 4-byte count. The tile's sendAction decides how it travels.
	 */
	void SendNewNumber()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);

			data.writeInt(count);
			
			((AppEngTile)tile).sendAction(AppEngTile.ACTION_SET_PRIORITY,bytes);
		} catch (IOException e)
		{
		}
	}
	
	protected void b(int i, int j)
	{
		((aul) this).l.b("ME Storage Priority", 8, 6, 0x404040);
		
		countField.f();
	}

	/**
	 * Keys that a(keyCode) accepts go no further. Only backspace (char 8) and digits reach the
	 * field, and every other key goes to the superclass. After an edit, the text is parsed; if
	 * parsing fails (for example, the field is empty after a backspace), count keeps its old value
	 * and is still sent. Above 4096 both count and the text are reset: typing 5000 shows 4096.
	 * Below 1 only count is raised, and the text stays as typed.
	 */
	protected void a(char typedChar, int keyCode)
	{
		if ( a( keyCode ))
		{
		}
		else
		{
			if ( typedChar == 8 || Character.isDigit( typedChar ) )
			{
				if ( countField.a( typedChar, keyCode ) )
				{
					try
					{
					count = Integer.valueOf( countField.b() );
					} catch (Exception e )
					{
					}
					if ( count < 1 )
						count = 1;
					if ( count > 4096 )
					{
						count = 4096;
						countField.a( ""+count );
					}
					SendNewNumber();
				}
				else
					super.a(typedChar, keyCode);
			}
			else
				super.a(typedChar, keyCode);
		}
	}

	/**
	 * The step buttons form two rows 50 pixels apart, at y+26 and y+76, with columns at x+19, x+69
	 * and x+119.
	 */
	protected void a(float f, int i, int j)
	{
		int texture = ((aul) this).f.o.b(AppEngConfiguration.GfxPath("gui/priority.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		((aul) this).f.o.b( texture );

		int x = (((aul) this).g - b) / 2;
		int y = (((aul) this).h - c) / 2;

		up1.c = x + 65-46; up1.d = y + 8+18;
		up10.c = x + 115-46; up10.d = y + 8+18;
		up64.c = x + 165-46; up64.d = y + 8+18;

		down1.c = x + 65-46; down1.d = y + 58+18;
		down10.c = x + 115-46; down10.d = y + 58+18;
		down64.c = x + 165-46; down64.d = y + 58+18;
		
		b(x, y, 0, 0, b, c);
	}

}
