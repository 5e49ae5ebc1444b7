/*
 * Sub-item for an encoded assembler pattern that always reports itself encoded. Its tooltip reads
 * the stored pattern, shows the output line and then one line per condensed requirement.
 * Right-clicking, when the player check passes, replaces the held stack with a blank pattern.
 */
package appeng.me.item;

import appeng.api.Materials;
import appeng.api.me.items.IAssemblerPatternItem;
import appeng.api.me.items.IMEPatternItem;
import appeng.common.AppEngMultiItem;
import appeng.common.AppEngSubItem;
import appeng.me.AssemblerPatternInventory;

import java.util.List;

import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

public class ItemEncodedAssemblerPattern extends AppEngSubItem implements IMEPatternItem, IAssemblerPatternItem {

	@Override
	public boolean isEncoded()
	{
		return true;
	}

	@Override
	public void addInformation(ur stack, qx player, List tooltip, boolean advanced)
	{

		AssemblerPatternInventory pattern = AssemblerPatternInventory.getAssemblerPattern(stack);
		if (pattern != null && pattern.isEncoded())
		{
			ur[] matrix = pattern.getCraftingMatrix();
			ur output = pattern.getOutput();
			
			// A missing matrix or output means the pattern data is incomplete, so no lines are
			// added at all.
			if ( matrix == null || output == null )
				return;
			
			tooltip.add("Crafts: " + output.a + " " + output.r() );
			
			List requirements = pattern.condensedRequirements();
			// The first requirement line starts with "With " and every later one with "and ", so
			// the list reads as one sentence.
			for (int x = 0; x < requirements.size(); x++)
				tooltip.add((
						x == 0 ? "With " : "and ") + ((ur) requirements.get(x)).a + " " + ((ur) requirements.get(x)).r());
		}
	}

	public ItemEncodedAssemblerPattern(AppEngMultiItem mi)
	{
		super(mi);
		name = "ME Encoded Assembler Pattern";
	}
	
	@Override
	public ur onItemRightClick(ur stack, yc world, qx player ) {
		
		// A fresh blank pattern is returned in place of the held stack, so the encoded data on it
		// is dropped.
		if ( player.ah() )
			return Materials.matBlankPattern.l();
		return stack;
	}

	@Override
	public String Type()
	{
		return name;
	}
}
