/*
 * Scales a pattern's output and condensed requirements by a run count. Nodes for the same recipe
 * can then merge by summing those amounts.
 */
package appeng.me.crafting;

import appeng.api.me.util.IAssemblerPattern;
import appeng.util.Platform;

import java.util.List;

import unnamed.ur;

public class CraftingNode
{

	public ur result;
	public int count;
	public List Components;

	public CraftingNode(IAssemblerPattern pattern, int number)
	{
		count = number;
		result = pattern.getOutput();
		Components = pattern.condensedRequirements();

		// Multiplies the a fields in place. An output a of 4 with number 3 gives 12, and each
		// component is scaled the same way.
		result.a *= count;
		for (int x = 0; x < Components.size(); x++)
			((ur) Components.get(x)).a *= count;
	}

	public boolean SameAs(CraftingNode cn)
	{
		// Components are compared by position, so the same items in another order do not match.
		if ( Components.size() != cn.Components.size() )
			return false;

		boolean same = Platform.isSameItemType(cn.result, result);
		for (int x = 0; x < Components.size(); x++)
			same = same && Platform.isSameItemType((ur) cn.Components.get(x), (ur) Components.get(x));

		return same;
	}

	public boolean Add(CraftingNode cn)
	{
		// Only matching layouts merge. Otherwise nothing changes and false is returned.
		if ( SameAs(cn) )
		{
			result.a += cn.result.a;
			for (int x = 0; x < Components.size(); x++)
				((ur) Components.get(x)).a += ((ur) cn.Components.get(x)).a;
			return true;
		}
		return false;
	}

}
