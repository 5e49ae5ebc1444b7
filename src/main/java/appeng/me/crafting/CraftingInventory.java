/*
 * Presents a list of crafting patterns as an IMEInventory for the given TileController. It holds
 * no items, so counts and space always report zero. The pattern list drives both containsItemType,
 * through Crafting.findRecipe, and getAvailableItems. The list reference is kept as passed, so
 * later changes to that list show up here.
 */
package appeng.me.crafting;

import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import java.util.List;

import unnamed.ur;

// Unsorted, it doesn't need to be.
// Available items gives exactly ONE of each kind of output.

public class CraftingInventory implements IMEInventory
{
	protected List patterns;
	protected TileController controller;

	public CraftingInventory(TileController tileController, List pat) {
		patterns = pat;
		controller = tileController;
	}

	@Override
	public long getTotalItemTypes() {
		return this.patterns.size();
	}

	@Override
	public long storedItemTypes() {
		return 1;
	}

	@Override
	public long storedItemCount() {
		return 0; // doesn't really store anything.
	}

	@Override
	public long remainingItemTypes() {
		return 0;
	}

	@Override
	public long remainingItemCount() {
		return 0;
	}

	@Override
	public boolean containsItemType(ur item) {
		// True when Crafting.findRecipe finds a pattern in the list for item.
		return Crafting.findRecipe(this.patterns, item) != null;
	}

	@Override
	public long countOfItemType(ur item) {
		return 0;
	}

	@Override
	public ur addItems(ur input) {
		// Null input, or input whose a field is 0, gives null. Any other input comes back as
		// input.l(), since this class has no field to keep items in.
		if ( input == null )
			return null;
		if ( input.a == 0 )
			return null;
		return input.l();
	}

	@Override
	public ur extractItems(ur request) {
		return null;
	}

	@Override
	public List getAvailableItems(List output) {
		for (IAssemblerPattern pattern : (List<IAssemblerPattern>) this.patterns) {
			boolean found = false;

			ur output2 = pattern.getOutput();
			if ( output2 == null )
				continue;

			// Sets a to 0 on the object getOutput returned, then lists it. Outputs that
			// Platform.isSameItem matches, whether earlier in the list or from another pattern,
			// are not added again.
			output2.a = 0;
			for (ur existing : (List<ur>) output) {
				if ( Platform.isSameItem(output2, existing) ) {
					found = true;
					break;
				}
			}

			if ( !found )
				output.add(output2);
		}

		return output;
	}

	@Override
	public ur calculateItemAddition(ur stack) {
		// There is no null check here, unlike addItems, so a null stack throws
		// NullPointerException.
		return stack.l();
	}

	@Override
	public long getAvailableSpaceByItem(ur item, long maxNeeded) {
		return 0;
	}
}
