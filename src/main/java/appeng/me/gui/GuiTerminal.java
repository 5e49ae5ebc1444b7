/*
 * Client screen for browsing items on the network. It has a search field, three buttons that cycle
 * the sort order, sort direction and view settings, and a scrollbar over a grid of 9-wide rows.
 * updateSearch is the hub: it pushes the search text to the container's imeiinv, counts the
 * available items to get maxScroll, clamps currentScroll, and gives each SlotME its row offset.
 * Dragging the scrollbar, the mouse wheel, typed keys, button presses and setup all end by calling
 * it. The constructor registers the screen on the container as myGui.
 */
package appeng.me.gui;

import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngGui;
import appeng.gui.GuiImgButton;
import appeng.me.container.ContainerTerminal;
import appeng.slot.SlotME;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.atn;
import unnamed.atq;
import unnamed.aul;
import unnamed.baz;
import unnamed.bm;
import unnamed.rq;
import unnamed.sr;

public class GuiTerminal extends AppEngGui
{

	protected atq	fontRenderer;
	protected atn	searchField;

	private boolean wasClicking = false;
	private boolean isScrolling = false;

	protected int currentScroll = 0;
	protected int maxScroll = 0;

	protected String background;

	/**
	 * Because this field is static, the text carries over to the next terminal screen. It is
	 * updated after each mouse click inside the screen (not on typing) and used as the starting
	 * text in setup.
	 */
	public static String initialSearch = "";

	GuiImgButton sort;
	GuiImgButton dir;
	GuiImgButton view;	

	protected boolean isMouseOverContainer;
	/**
	 * 0.00390625 is 1/256, which scales pixel offsets into texture coordinates for
	 * custom_drawTexturedModalRect.
	 */
	protected float backgroundUNormalizationFactor = 0.00390625F;
	protected float backgroundVNormalizationFactor = 0.00390625F;

	public GuiTerminal(rq container)
	{
		super(container);

		// 18 is added to the superclass value, and the centring math in setup and drawing uses the
		// result.
		c = 204;
		b = b+18;

		background = "gui/me_term.png";

		((ContainerTerminal) gci).myGui = this;
	}

	/**
	 * Each press cycles one setting with Platform.nextEnum, saves the config and refreshes all
	 * three icons. Only a view change asks the container for an update. After that, the search is
	 * reset and reapplied, and requestItems is set to the current view.
	 */
	protected void a(atb button)
	{
		ContainerTerminal ct = (ContainerTerminal) gci;

		if ( button == sort ) AppEngConfiguration.SortBy = (AppEngConfiguration.SortOrder ) Platform.nextEnum( AppEngConfiguration.SortBy );
		if ( button == dir  ) AppEngConfiguration.SortDirection = (AppEngConfiguration.SortDir ) Platform.nextEnum( AppEngConfiguration.SortDirection );
		if ( button == view ) 
		{
			AppEngConfiguration.SortView = (AppEngConfiguration.ViewItems ) Platform.nextEnum( AppEngConfiguration.SortView );
			ct.requestUpdate();
		}
		
		AppEng.config.save();
		
		sort.setIconIndex( "SortBy", AppEngConfiguration.SortBy.toString() );
		dir.setIconIndex( "SortDirection", AppEngConfiguration.SortDirection.toString() );
		view.setIconIndex( "SortView", AppEngConfiguration.SortView.toString() );

		if ( ct != null && ct.imeiinv != null )
		{
			ct.imeiinv.resetSearch();
			ct.imeiinv.setSearch(searchField.b());
			ct.imeiinv.requestItems = AppEngConfiguration.SortView;
			updateSearch();
		}
	}

	public void a(Minecraft minecraft, int i, int j)
	{
		((aul) this).f = minecraft;
		fontRenderer = minecraft.p;
		super.a(minecraft, i, j);
	}

	@Override
	protected void a(int x, int y, int button)
	{
		// Clicks reach the search field relative to the screen origin n, o that setup centred.
		int x_off = x - n;
		int y_off = y - o;

		searchField.a(x_off, y_off, button);

		initialSearch = searchField.b();

		super.a(x, y, button);
	}

	public void A_()
	{
		super.A_();
		n = (((aul) this).g - b) / 2;
		o = (((aul) this).h - c) / 2;
		searchField = new atn(fontRenderer, 82, 6, 89, fontRenderer.b);
		searchField.f(15);
		searchField.a(false);
		searchField.e(false);
		searchField.g(0xffffff);
		searchField.e(true);
		searchField.d( !AppEngConfiguration.terminalAutoSearch );
		searchField.b( AppEngConfiguration.terminalAutoSearch );
		searchField.a(initialSearch);

		// All three buttons start at the same spot. The draw pass stacks them 18 pixels apart, to
		// the left of the screen.
		sort = new GuiImgButton(-18, 8, 0);
		sort.setIconIndex( "SortBy", AppEngConfiguration.SortBy.toString() ); 
		dir = new GuiImgButton(-18, 8, 0);
		dir.setIconIndex( "SortDirection", AppEngConfiguration.SortDirection.toString() );
		view = new GuiImgButton(-18, 8, 0);
		view.setIconIndex( "SortView", AppEngConfiguration.SortView.toString() );
		
		((aul) this).i.add( sort );
		((aul) this).i.add( dir );
		((aul) this).i.add( view );
		
		updateSearch();
	}

	protected void b(int i, int j)
	{
		fontRenderer.b("ME Terminal", 8, 6, 0x404040);
		fontRenderer.b(bm.a("container.inventory"), 8, c - 96 + 3, 0x404040);

		searchField.f();
	}

	protected void a(char typedChar, int keyCode)
	{
		if (a(keyCode))
		{
		} else
		{
			if (searchField.a(typedChar, keyCode))
			{
				updateSearch();
			} else
			{
				super.a(typedChar, keyCode);
			}
		}
	}

	/**
	 * The scroll track is 14 pixels wide at x+175, starting at y+18, with a height of rows * 18. A
	 * drag starts only on the frame the left button goes down inside the track, and only while
	 * maxScroll > 0. The drag then continues while the button is held, even when the pointer
	 * leaves the track.
	 */
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		boolean clicking = Mouse.isButtonDown(0);

		int offset_x = n;
		int offset_y = o;
		int scrollLeft = offset_x + 175;
		int scrollTop = offset_y + 18;
		int scrollRight = scrollLeft + 14;
		int scrollBottom = scrollTop + ((ContainerTerminal) gci).getRows() * 18;

		if (!wasClicking && clicking && mouseX >= scrollLeft && mouseY >= scrollTop && mouseX < scrollRight && mouseY < scrollBottom)
		{
			isScrolling = maxScroll > 0;
		}

		if (!clicking)
		{
			isScrolling = false;
		}

		wasClicking = clicking;

		if (isScrolling)
		{
			// The 7.5 and 15 offsets centre the 15-pixel knob on the pointer. For example, with 6
			// rows (a 108-pixel track) and maxScroll 10, a pointer at scrollTop+7.5 gives 0,
			// scrollTop+54 gives round(10 * 46.5 / 93) = 5, and scrollTop+100.5 gives 10.
			currentScroll = Math.round((float) maxScroll * ((float) mouseY - scrollTop - 7.5f) / ((float) scrollBottom - scrollTop - 15.0f));

			if (currentScroll < 0)
			{
				currentScroll = 0;
			}

			if (currentScroll > maxScroll)
			{
				currentScroll = maxScroll;
			}

			updateSearch();
		}

		super.a(mouseX, mouseY, partialTicks);

		// The wheel handler d reads this flag, so the wheel scrolls only while the pointer is over
		// the screen.
		isMouseOverContainer = c(0, 0, b, c, mouseX, mouseY);
	}

	@Override
	public void a(sr slot, int slotNum, int mouseButton, int shift)
	{
		super.a(slot, slotNum, mouseButton, shift);
	}

	/**
	 * Only the wheel's direction counts, so each event moves one row, and scrolling up (positive)
	 * lowers currentScroll. An event outside the screen, or one with nothing to scroll, goes to
	 * the superclass. updateSearch clamps the result.
	 */
	public void d()
	{
		int mwheel = Mouse.getEventDWheel();

		if (isMouseOverContainer && mwheel != 0 && maxScroll > 0)
		{
			mwheel = Math.min(mwheel, 1);
			mwheel = Math.max(mwheel, -1);

			currentScroll -= mwheel;
			updateSearch();
		} else
		{
			super.d();
		}
	}

	public void updateSearch()
	{
		ContainerTerminal ct = (ContainerTerminal) gci;
		if (ct != null && ct.imeiinv != null)
		{
			ct.imeiinv.setSearch(searchField.b());

			List list = ct.imeiinv.getAvailableItems(new ArrayList());
			if (list != null)
			{

				int items = list.size();
				// round up to whole rows of 9 slots
				int lines = (items + (items % 9 > 0 ? 9 - (items % 9) : 0)) / 9;
				// For example, 23 items round to 3 lines, so with 6 visible rows the result is -3,
				// which is raised to 0. With 100 items there are 12 lines, so maxScroll is 6.
				maxScroll = lines - ((ContainerTerminal) gci).getRows();
				if (maxScroll < 0)
					maxScroll = 0;
				if (currentScroll > maxScroll)
					currentScroll = maxScroll;
			} else
			{
				// With no item list, the scroll state goes back to the top.
				currentScroll = 0;
				maxScroll = 0;
			}
		}

		// These clamps run even without an inventory, so wheel steps can never leave currentScroll
		// outside 0..maxScroll.
		if (currentScroll < 0)
			currentScroll = 0;
		if (currentScroll > maxScroll)
			currentScroll = maxScroll;

		if (ct != null && ct.imeiinv != null)
		{
			for (Object s : ct.c)
			{
				if (s instanceof SlotME)
				{
					SlotME slot = (SlotME) s;
					slot.setScroll(currentScroll, 9);
				}
			}
		}
	}

	/**
	 * Draws one textured quad from four corner vertices, using the two normalization factors
	 * instead of fixed scaling. Because the factors are protected fields, they can be changed for
	 * a different texture without editing this method.
	 */
	public void custom_drawTexturedModalRect(int x, int y, int xOffset, int yOffset, int width, int height)
	{
		baz tessellator = baz.a;
		tessellator.b();
		tessellator.a((double) (x + 0), (double) (y + height), (double) j, (double) ((float) (xOffset + 0) * backgroundUNormalizationFactor), (double) ((float) (yOffset + height) * backgroundVNormalizationFactor));
		tessellator.a((double) (x + width), (double) (y + height), (double) j, (double) ((float) (xOffset + width) * backgroundUNormalizationFactor), (double) ((float) (yOffset + height) * backgroundVNormalizationFactor));
		tessellator.a((double) (x + width), (double) (y + 0), (double) j, (double) ((float) (xOffset + width) * backgroundUNormalizationFactor), (double) ((float) (yOffset + 0) * backgroundVNormalizationFactor));
		tessellator.a((double) (x + 0), (double) (y + 0), (double) j, (double) ((float) (xOffset + 0) * backgroundUNormalizationFactor), (double) ((float) (yOffset + 0) * backgroundVNormalizationFactor));
		tessellator.a();
	}

	protected void a(float f, int i, int j)
	{

		int texture = ((aul) this).f.o.b(AppEngConfiguration.GfxPath(background));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		((aul) this).f.o.b(texture);

		int x = n;
		int y = o;

		// The background is drawn at the centred origin n, o with the custom quad helper.
		custom_drawTexturedModalRect(x, y, 0, 0, b, c);

		texture = ((aul) this).f.o.b("/gui/allitems.png");
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		int scrollButtonLeft = x + 175;
		int scrollButtonTop = y + 18;
		int scrollButtonBottom = scrollButtonTop + ((ContainerTerminal) gci).getRows() * 18;

		((aul) this).f.o.b(texture);

		// The centred origin is recomputed from the screen size, and the side buttons are placed
		// relative to it.
		x = (((aul) this).g - b) / 2;
		y = (((aul) this).h - c) / 2;

		sort.c = x - 18; sort.d = y + 8;
		dir.c = x - 18; dir.d = y + 8 + 18;
		view.c = x - 18; view.d = y + 8 + 36;
		
		// The knob's y is top + (height - 17) * currentScroll / maxScroll. With 6 rows and scroll
		// 5 of 10, that is top + 91 * 0.5 = top + 45. When maxScroll is 0, the float division
		// gives NaN, which the int cast turns into 0, and the u offset shifts by 12 to the other
		// knob image.
		b(scrollButtonLeft, scrollButtonTop + (int) ((scrollButtonBottom - scrollButtonTop - 17) * ((float) currentScroll / (float) maxScroll)), 232 + (maxScroll > 0 ? 0 : 12), 0, 12, 15);
	}

}
