/*
 * One item id whose variants are AppEngSubItem objects held in the static SubItems list, indexed
 * by the value stack.j() returns. The constructor replaces both static lists, constructs the
 * sub-item objects with this item, then registers a name for whatever SubItems holds afterwards.
 * Right-click, use-on-block and tooltip calls forward to the sub-item at stack.j() when it is in
 * range, else fall back to the base item. The creative list puts names found in Ordered first.
 */
package appeng.common;

import appeng.me.item.ItemAssemblerPattern;
import appeng.me.item.ItemCell16k;
import appeng.me.item.ItemCell1k;
import appeng.me.item.ItemCell4k;
import appeng.me.item.ItemCell64k;
import appeng.me.item.ItemEncodedAssemblerPattern;
import appeng.me.item.ItemEncodedLocation;
import appeng.me.item.ItemWirelessTerminal;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import unnamed.qx;
import unnamed.tj;
import unnamed.ur;
import unnamed.vb;
import unnamed.yc;

public class AppEngMultiItem extends AppEngItem {

	/**
	 * Static, so every instance shares it; valid indices run from 0 to SubItems.size() - 1.
	 */
	public static List SubItems;
	public static List Ordered;

	boolean notValidItem(int meta) {
		if (meta < 0 || meta >= SubItems.size())
			return true;
		return false;
	}

	public AppEngSubItem getSubItem(ur stack) {
		// Answers only for stacks whose c is this item's cj and whose index is in range; otherwise
		// null.
		if (stack.c == cj)
		{
			int metadata = stack.j();
			if (notValidItem(metadata))
				return null;
			return (AppEngSubItem) SubItems.get(metadata);
		}
		
		return null;
	}

	public String getItemName(int itemMeta) {
		// No range check here; d checks the index before calling.
		return ((AppEngSubItem) SubItems.get(itemMeta)).name.replace(" ", "").toLowerCase();
	}

	public String d(ur itemstack) {
		int metadata = itemstack.j();
		if (notValidItem(metadata))
			return a() + ".undefined";
		return a() + "." + getItemName(metadata);
	}

	public AppEngMultiItem(int id) {
		super(id);
		// Both static lists are replaced, so constructing a second instance drops the entries
		// gathered by the first.
		SubItems = new ArrayList();
		Ordered = new ArrayList();
		b("mi");
		d(1);
		e(0);
		a(true);
		a(AppEngConfiguration.creativeTab);
		GameRegistry.registerItem(this, "AppEngMultiItem");

		cell1k = new ItemCell1k(this);
		cell16k = new ItemCell16k(this);
		cell64k = new ItemCell64k(this);
		assemblerPattern = new ItemAssemblerPattern(this);
		encodedAsemblerPattern = new ItemEncodedAssemblerPattern(this);
		wirelessTerminal = new ItemWirelessTerminal(this);
		encodedLoctionPattern = new ItemEncodedLocation(this);
		cell4k = new ItemCell4k(this);

		Ordered.add("ME 1k Storage");
		Ordered.add("ME 4k Storage");
		Ordered.add("ME 16k Storage");
		Ordered.add("ME 64k Storage");

		// Runs after the sub-item constructors, so it names every index SubItems holds at that
		// point.
		for (int i = 0; i < SubItems.size(); i++) {
			AppEngSubItem asi = (AppEngSubItem) SubItems.get(i);
			LanguageRegistry.addName(new ur(this, 1, i), asi.name);
		}
	}

	public static ItemCell1k cell1k;
	public static ItemCell4k cell4k;
	public static ItemCell16k cell16k;
	public static ItemCell64k cell64k;
	public static ItemAssemblerPattern assemblerPattern;
	public static ItemEncodedAssemblerPattern encodedAsemblerPattern;
	public static ItemEncodedLocation encodedLoctionPattern;
	public static ItemWirelessTerminal wirelessTerminal;

	public int b(int meta) {
		return meta;
	}

	@Override
	public ur a(ur stack, yc world, qx player) {
		// Out-of-range values fall back to the base item's behaviour.
		if (notValidItem(stack.j()))
			return super.a(stack, world, player);

		return ((AppEngSubItem) SubItems.get(stack.j())).onItemRightClick(stack, world, player);
	}

	@Override
	public boolean a(ur stack, qx player, yc world, int x, int y,
			int z, int side, float hitX, float hitY, float hitZ) {
		// Same rule as right-click: invalid indices go to the base method.
		if (notValidItem(stack.j()))
			return super.a(stack, player, world, x, y, z, side, hitX, hitY, hitZ);

		return ((AppEngSubItem) SubItems.get(stack.j())).onItemUse(stack, player, world, x, y, z, side, hitX, hitY, hitZ);
	}

	@SideOnly(Side.CLIENT)
	public void a(int id, tj tab, List subItems) {
		ArrayList used = new ArrayList();

		// Names in Ordered are placed first in that order, so "ME 1k Storage" comes before "ME 4k
		// Storage" whatever their indices.
		for (Object n : this.Ordered) {
			for (int x = 0; x < SubItems.size(); x++)
				if (((AppEngSubItem) SubItems.get(x)).name.equals((String) n)) {
					used.add(x);
					subItems.add(new ur(this, 1, x));
				}
		}

		// Remaining indices follow in index order, skipping ItemAssemblerPattern and
		// ItemEncodedLocation.
		for (int i = 0; i < SubItems.size(); i++)
			if (used.indexOf(i) == -1)
			{
				if ( SubItems.get(i) instanceof ItemAssemblerPattern )
					continue;
				if ( SubItems.get(i) instanceof ItemEncodedLocation )
					continue;
				subItems.add(new ur(this, 1, i));
			}
	}

	@SideOnly(Side.CLIENT)
	public vb f(ur stack) {
		return vb.c;
	}

	@SideOnly(Side.CLIENT)
	public void a(ur stack, qx player, List lines, boolean advanced) {
		// Tooltips come only from a sub-item with a valid index; otherwise nothing is added.
		if (notValidItem(stack.j()))
			return;

		((AppEngSubItem) SubItems.get(stack.j())).addInformation(stack, player, lines, advanced);
	}
}
