/*
 * Provides a base container screen that adds its own slot drawing, tooltips and click handling on
 * top of avf. Slot drawing swaps in an AppEngRenderItem for ME slots, shades slots whose network
 * container reports invalid or whose item fails validation, and caches each AppEngSlot's validity
 * in the slot. Tooltips for image buttons, and for stacks whose counts pass a font-dependent
 * threshold or are negative, all go through drawTooltip, which measures, clamps and draws a
 * multi-line box. Clicks on ME or crafting-terminal slots, and space-clicks when enabled, become
 * packets sent to the server instead of the inherited click handling.
 */
package appeng.gui;

import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngRenderItem;
import appeng.me.IMENetworkContainer;
import appeng.slot.AppEngSlot;
import appeng.slot.SlotCraftingTerminal;
import appeng.slot.SlotDisabled;
import appeng.slot.SlotFake;
import appeng.slot.SlotInaccessable;
import appeng.slot.SlotInaccessableHD;
import appeng.slot.SlotME;
import appeng.slot.SlotOutput;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotValidEncodedPattern;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.arw;
import unnamed.avf;
import unnamed.bce;
import unnamed.di;
import unnamed.rq;
import unnamed.sr;
import unnamed.ur;

@SuppressWarnings("rawtypes")
public abstract class AppEngGui extends avf
{

	/**
	 * Picks a 16x16 cell from a sheet laid out 16 icons per row. For example, index 37 gives row 2
	 * and column 5, so the source offset is (80, 32).
	 */
	public void drawIcon(int x, int y, int iconIndex)
	{
		j = 100.0F;
		int uvy = (int) Math.floor( iconIndex / 16 );
		int uvx = (iconIndex - uvy * 16);
		b(x, y, uvx * 16, uvy * 16, 16, 16);
		j = 0.0F;
	}

	public void drawItem(int x, int y, ur is)
	{
		j = 100.0F;
		avf.a.f = 100.0F;
		avf.a.b(l, f.o, is, x, y);
		avf.a.f = 0.0F;
		j = 0.0F;
	}

	public AppEngGui(rq container) {
		super(container);
		gci = container;
		aeri = new AppEngRenderItem(avf.a);
		c = 166;
	}

	/**
	 * After the inherited draw, shows a two-line tooltip (DisplayName, then DisplayValue) for any
	 * GuiImgButton under the mouse. The bounds test is strict, so for a button at x=10 only mouseX
	 * 11 to 25 counts.
	 */
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		super.a(mouseX, mouseY, partialTicks);
		
		for(Object obj : this.i)
		{
			if ( obj instanceof GuiImgButton )
			{
				int x = ((GuiImgButton) obj).c;
				int y = ((GuiImgButton) obj).d;
				
				if ( x < mouseX && x + 16 > mouseX && y < mouseY && y + 16 > mouseY )
				{
					if ( ((GuiImgButton) obj).DisplayName != null )
					{
						drawTooltip(x + 8, y + 4, 0, ((GuiImgButton) obj).DisplayName+"\n"+((GuiImgButton) obj).DisplayValue );
					}
				}
			}
		}
	}
	
	/**
	 * A width above zero overrides the measured text width, while zero means size the box to the
	 * widest line.
	 */
	public void drawTooltip( int x, int y, int width, String Msg )
	{
		// this is incredulously hacky...
		GL11.glDisable(32826);
		arw.a();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		
		String[] lines = Msg.split( "\n" );
		
		// A message made only of newlines splits into zero lines, and then nothing is drawn.
		if ( lines.length > 0 )
		{
			int boxWidth = 0;
			
			for (int z = 0; z < lines.length; ++z)
			{
				int lineWidth = this.l.a(lines[z]);
				
				if (lineWidth > boxWidth)
				{
					boxWidth = lineWidth;
				}
			}	
			
			int tipX = x + 12;
			int tipY = y - 12;
			int boxHeight = 8;
			
			// Height matches the text advance below, where the first line moves 12 and each later
			// one 10. For example, three lines give 8 + 2 + 20 = 30.
			if (lines.length > 1)
			{
				boxHeight += 2 + (lines.length - 1) * 10;
			}
			
			// Moves the box up so that o + tipY + boxHeight + 6 stays within h.
			if (this.o + tipY + boxHeight + 6 > this.h)
			{
				tipY = this.h - boxHeight - this.o - 6;
			}
			
			if ( width > 0 )
				boxWidth = width;
			
			this.j = 300.0F;
			avf.a.f = 300.0F;
			int bgColor = -267386864;
			// Five fills build the background: a top strip, a bottom strip, the body, and thin
			// left and right strips.
			this.a(tipX - 3, tipY - 4, tipX + boxWidth + 3, tipY - 3, bgColor, bgColor);
			this.a(tipX - 3, tipY + boxHeight + 3, tipX + boxWidth + 3, tipY + boxHeight + 4, bgColor, bgColor);
			this.a(tipX - 3, tipY - 3, tipX + boxWidth + 3, tipY + boxHeight + 3, bgColor, bgColor);
			this.a(tipX - 4, tipY - 3, tipX - 3, tipY + boxHeight + 3, bgColor, bgColor);
			this.a(tipX + boxWidth + 3, tipY - 3, tipX + boxWidth + 4, tipY + boxHeight + 3, bgColor, bgColor);
			int borderTop = 1347420415;
			// Masking off the low bit of each of the lower three bytes before shifting halves each
			// of them, while the top byte is kept unchanged.
			int borderBottom = (borderTop & 16711422) >> 1 | borderTop & -16777216;
			this.a(tipX - 3, tipY - 3 + 1, tipX - 3 + 1, tipY + boxHeight + 3 - 1, borderTop, borderBottom);
			this.a(tipX + boxWidth + 2, tipY - 3 + 1, tipX + boxWidth + 3, tipY + boxHeight + 3 - 1, borderTop, borderBottom);
			this.a(tipX - 3, tipY - 3, tipX + boxWidth + 3, tipY - 3 + 1, borderTop, borderTop);
			this.a(tipX - 3, tipY + boxHeight + 2, tipX + boxWidth + 3, tipY + boxHeight + 3, borderBottom, borderBottom);

			
		    for (int i = 0; i < lines.length; ++i)
		    {
		        String line = lines[i];
		        if (i == 0)
		        {
		            line = "\u00a7" + Integer.toHexString(15) + line;
		        }
		        else
		        {
		            line = "\u00a77" + line;
		        }

		        this.l.a(line, tipX, tipY, -1);

		        if (i == 0)
		        {
		            tipY += 2;
		        }

		        tipY += 10;
		    }
		    
			this.j = 0.0F;
			avf.a.f = 0.0F;
		}
	}
	
	/**
	 * Puts the delimiter only between elements, so an empty collection gives "" and one element
	 * gives just that element.
	 */
	static String join(Collection s, String delimiter) {
	     StringBuilder builder = new StringBuilder();
	     Iterator iter = s.iterator();
	     while (iter.hasNext()) {
	         builder.append(iter.next());
	         if (!iter.hasNext()) {
	           break;                  
	         }
	         builder.append(delimiter);
	     }
	     return builder.toString();
	}
	
	public List handleItemTooltip(ur stack, int mousex, int mousey, List currenttip )
	{
		// The threshold is 999 with the large font and 9999 otherwise. Counts from zero up to the
		// threshold add nothing. A negative count is shown negated, so -5 reads as 5 requestable,
		// and 12345 reads "12,345".
		int BigNumber = AppEngConfiguration.terminalUseLargeFont ? 999 : 9999;
		if ( stack != null && stack.a > BigNumber )
			currenttip.add( "\u00A77Items Stored: " + NumberFormat.getNumberInstance(Locale.US).format( stack.a ) );
		else if ( stack != null && stack.a < 0 )
			currenttip.add( "\u00A77Items Requestable: " + NumberFormat.getNumberInstance(Locale.US).format( -stack.a ) );
		
		return currenttip;
	}

	/**
	 * Uses the same threshold rule as handleItemTooltip but draws the stack's own lines plus the
	 * count line through drawTooltip. Any other stack, including null, is drawn by super.
	 */
	protected void a(ur stack, int x, int y)
	{
		int BigNumber = AppEngConfiguration.terminalUseLargeFont ? 999 : 9999;
		if ( stack != null && stack.a > BigNumber )
		{
			@SuppressWarnings("unchecked")
			List<String> list = stack.a(f.g, f.y.x);
			list.add( "Items Stored: " + NumberFormat.getNumberInstance(Locale.US).format( stack.a ) );			
			drawTooltip(x, y, 0, join( list, "\n"));
		}
		else 
		if ( stack != null && stack.a < 0 )
		{
			@SuppressWarnings("unchecked")
			List<String> list = stack.a(f.g, f.y.x);
			list.add( "Items Requestable: " + NumberFormat.getNumberInstance(Locale.US).format( -stack.a ) );			
			drawTooltip(x, y, 0, join( list, "\n"));
		}
		else
		{
			super.a(stack, x, y);
		}
		
		
	}
	
	// item renderer swapped in while drawing ME slots
	AppEngRenderItem aeri;
	
	@Override
	protected void a(sr s)
	{
		// The saved renderer is put back after the try/catch, so a caught failure inside super
		// still restores it.
		if (s instanceof SlotME || s instanceof SlotInaccessableHD)
		{
			bce savedRenderItem = avf.a;
			avf.a = aeri;
			try
			{
				if ( gci instanceof IMENetworkContainer )
				{					
					IMENetworkContainer nc = (IMENetworkContainer) gci;
					// Shades ME slots with a translucent overlay when the network container
					// reports itself invalid.
					if ( nc.isValid() == false )
					{
						j = 100.0F;
						avf.a.f = 100.0F;
						GL11.glDisable(GL11.GL_LIGHTING);
						avf.a( s.h, s.i, s.h + 16, s.i + 16, 0x66111111);
						GL11.glEnable(GL11.GL_LIGHTING);
						j = 0.0F;
						avf.a.f = 0.0F;
					}
				}
				super.a(s);
			}
			catch (Exception err)
			{
				FMLLog.severe( "[AppEng] AE prevented crash while drawing slot: " + err.toString() );
			}
			
			avf.a = savedRenderItem;
		}
		else
		{
			try
			{
				ur stack = s.c();
				if ( stack != null && s instanceof AppEngSlot )
				{
					// Validity is computed once per slot and cached. It is recomputed only while
					// the slot holds NotAvailable.
					if ( ((AppEngSlot) s).isValid == AppEngSlot.hasCalculatedValidness.NotAvailable )
					{	
						boolean isValid = s.a( stack ) || 
							(s instanceof SlotCraftingTerminal) || (s instanceof SlotOutput) || (s instanceof SlotDisabled || s instanceof SlotInaccessable);
						
						// Pattern slots must also hold an encoded pattern that is craftable. Any
						// exception during the check leaves the slot invalid.
						if ( isValid && s instanceof SlotValidEncodedPattern )
						{
							try
							{
								isValid = false;
								IAssemblerPattern ap = Util.getAssemblerPattern( stack );
								if ( ap != null && ap.isEncoded() && ap.isCraftable(f.e) )
									isValid = true;
							}
							catch (Exception err)
							{
							}
						}
						
						((AppEngSlot) s).isValid = isValid ? AppEngSlot.hasCalculatedValidness.Valid : AppEngSlot.hasCalculatedValidness.Invalid;
					}
										
					if ( ((AppEngSlot) s).isValid == AppEngSlot.hasCalculatedValidness.Invalid )
					{
						j = 100.0F;
						avf.a.f = 100.0F;
						GL11.glDisable(GL11.GL_LIGHTING);
						avf.a( s.h, s.i, s.h + 16, s.i + 16, 0x66FF6666);
						GL11.glEnable(GL11.GL_LIGHTING);
						j = 0.0F;
						avf.a.f = 0.0F;
					}
				}
				
				if (s instanceof AppEngSlot)
				{
					((AppEngSlot) s).isDisplay = true;
					super.a(s);
				}
				else
					super.a(s);
			}
			catch (Exception err)
			{
				// On failure the error is logged and the slot is drawn through super again,
				// without the overlay.
				FMLLog.severe( "[AppEng] AE prevented crash while drawing slot: " + err.toString() );
				super.a(s);
			}
		}
	}


	/**
	 * Holds the constructor's container so that it can be tested against IMENetworkContainer and
	 * AppEngContainer.
	 */
	public rq gci;

	@Override
	public void a(sr slot, int slotNum, int mouseButton, int shift)
	{

		// For ME and crafting-terminal slots the container builds the packet. When it returns
		// null, nothing is sent and super is not called either.
		if ( slot instanceof SlotME && gci instanceof AppEngContainer )
		{
			di pkt = ((AppEngContainer) gci).getSlotMEPacket( (SlotME) slot, mouseButton, shift );
			if ( pkt != null )
				PacketDispatcher.sendPacketToServer( pkt );
		}
		else if ( slot instanceof SlotCraftingTerminal && gci instanceof AppEngContainer )
		{
			di pkt = ((AppEngContainer) gci).getSlotCraftPacket( (SlotCraftingTerminal) slot, mouseButton, shift );
			if ( pkt != null )
				PacketDispatcher.sendPacketToServer( pkt );
		}
		else if ( Keyboard.isKeyDown(Keyboard.KEY_SPACE) && AppEngConfiguration.enableSpaceClickMoving && slot instanceof AppEngSlot)
		{
			// Any exception while building or sending is swallowed, so nothing is sent.
			try
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream data = new DataOutputStream(bytes);

				// space-click packet id, then the slot's number so the server knows which was clicked
				data.writeInt( 14 );
				// The index is written as an int so that the server can look the slot up.
				data.writeInt( gci.c.indexOf( slot ) );

				// Fake slots write no kind byte, so their packet holds only the two ints.
				if ( slot instanceof SlotPlayerHotBar )
					data.writeByte( 0 );
				else if ( slot instanceof SlotPlayerInv )
					data.writeByte( 1 );
				else if ( !(slot instanceof SlotFake) )
					data.writeByte( 2 );

				di pkt = new di("AX2AppEng.net", bytes.toByteArray());
				pkt.r = false;
				PacketDispatcher.sendPacketToServer( pkt );
			}
			catch (Exception err)
			{
			}
		}
		else
			super.a(slot, slotNum, mouseButton, shift);
	}

	/**
	 * Does nothing here, and subclasses can override it.
	 */
	public void networkedUpdate()
	{
	}
}
