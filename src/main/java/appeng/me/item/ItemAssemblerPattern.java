/*
 * Sub-item for a blank assembler pattern named "ME Blank Pattern". isEncoded always returns false,
 * yet the tooltip still looks up any pattern data stored on the stack and adds a "Crafts:" line
 * only when that data exists and reports itself encoded. Type returns the display name set in the
 * constructor.
 */
package appeng.me.item;

import appeng.api.me.items.IAssemblerPatternItem;
import appeng.api.me.items.IMEPatternItem;
import appeng.common.AppEngMultiItem;
import appeng.common.AppEngSubItem;
import appeng.me.AssemblerPatternInventory;

import java.util.List;

import unnamed.qx;
import unnamed.ur;

public class ItemAssemblerPattern extends AppEngSubItem implements IMEPatternItem, IAssemblerPatternItem {

	@Override
	public boolean isEncoded()
	{
		return false;
	}
	
	@Override
	public void addInformation(ur stack, qx player, List tooltip, boolean advanced)
	{
		AssemblerPatternInventory pattern = AssemblerPatternInventory.getAssemblerPattern(stack);
		if (pattern != null && pattern.isEncoded())
		{
			ur[] matrix = pattern.getCraftingMatrix();
			ur output = pattern.getOutput();
			
			tooltip.add("Crafts: " + output.r() );
		}
	}
	
	public ItemAssemblerPattern(AppEngMultiItem mi)
	{
		super(mi);
		name = "ME Blank Pattern";
	}
	
	@Override
	public String Type()
	{
		return name;
	}
}
