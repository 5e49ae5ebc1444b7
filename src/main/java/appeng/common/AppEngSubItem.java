/*
 * Each sub-item adds itself to the static AppEngMultiItem.SubItems list when it is built. Its
 * hooks give back the stack, false, or nothing, for subclasses to override.
 */
package appeng.common;

import java.util.List;

import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

/**
 * One item inside AppEngMultiItem; its damage value is the order in which it was made.
 */
public class AppEngSubItem
{
	public String name;
	private final AppEngMultiItem imi;
	private final int damage;

	public AppEngSubItem(AppEngMultiItem parent)
	{
		imi = parent;
		// The size is read before the add, so the index is the new entry's position. With three
		// entries already present, the new one gets 3.
		damage = AppEngMultiItem.SubItems.size();
		AppEngMultiItem.SubItems.add( this );
	}

	public ur getItemStack()
	{
		return new ur( imi, 1, damage );
	}

	public ur onItemRightClick(ur stack, yc world, qx player)
	{
		return stack;
	}

	public boolean onItemUse(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public void addInformation(ur stack, qx player, List lines, boolean advanced)
	{
	}
}
