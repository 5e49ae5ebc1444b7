/*
 * Sub-item for a location pattern that always reports itself encoded. Its tooltip reads the
 * integers "x", "y" and "z" from the stack's tag data and shows them as "Links to: x, y, z",
 * unless tag.d() returns true.
 */
package appeng.me.item;

import appeng.api.me.items.IAssemblerPatternItem;
import appeng.api.me.items.IMEPatternItem;
import appeng.common.AppEngMultiItem;
import appeng.common.AppEngSubItem;
import appeng.util.Platform;

import java.util.List;

import unnamed.bq;
import unnamed.qx;
import unnamed.ur;

public class ItemEncodedLocation extends AppEngSubItem implements IMEPatternItem, IAssemblerPatternItem {

	@Override
	public boolean isEncoded()
	{
		return true;
	}

	@Override
	public void addInformation(ur stack, qx player, List tooltip, boolean advanced)
	{
		bq tag = Platform.openNbtData(stack);
		if (!tag.d())
		{
			int x = tag.e("x");
			int y = tag.e("y");
			int z = tag.e("z");
			tooltip.add("Links to: " + x + ", " + y + ", " + z);
		}
	}

	public ItemEncodedLocation(AppEngMultiItem mi)
	{
		super(mi);
		name = "ME Encoded Location Pattern";
	}
	
	@Override
	public String Type()
	{
		return name;
	}
}
