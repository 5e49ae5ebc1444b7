/*
 * Answers item-count and single-item extraction queries for crafting against a wrapped inventory,
 * or, when built with no argument, acts as an unlimited source. Extraction first asks for an exact
 * one-item match. If that fails, it tries substitute stacks from the inventory, first those
 * passing the damageable check and then those sharing the template's ore id. Each substitute is
 * placed in the grid slot and kept only if the recipe still matches.
 */
package appeng.me;

import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryUtil;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import unnamed.ry;
import unnamed.ur;
import unnamed.wp;
import unnamed.yc;

public class MEInventoryUtil implements IMEInventoryUtil {

	IMEInventory src;
	/**
	 * Set only by the no-argument constructor, which leaves src null, so every method must test
	 * infinite before touching src.
	 */
	boolean infinite;

	public MEInventoryUtil(IMEInventory mei) {
		if (mei == null)
			throw new NullPointerException();
		src = mei;
	}

	public MEInventoryUtil() {
		infinite = true;
	}

	@Override
	public int getItemCountByType(ur is) {
		if (infinite)
			return 99999;

		// Sums every matching stack, so split stacks add up: stacks of 64 and 10 of one type give
		// 74.
		List<ur> aitems = src.getAvailableItems(new ArrayList<ur>());
		int total = 0;

		for (ur x : aitems) {
			if (!Platform.isSameItemType(x, is))
				continue;

			total += x.a;
		}

		return total;
	}

	@Override
	public ur extractItemsByRecipe(yc world, wp recipe, ry grid, ur providedTemplate,
			int slot) {
		if (providedTemplate == null)
			return null;

		if (infinite) {
			ur tmp = Platform.cloneItemStack(providedTemplate);
			tmp.a = 1;
			return tmp;
		}

		ur req = Platform.cloneItemStack(providedTemplate);
		req.a = 1;
		ur extracted = src.extractItems(req);

		if (extracted != null)
			return extracted;

		// Fetched lazily and shared, so the inventory is listed at most once even when both
		// substitute loops run.
		List<ur> aitems = null;
		int OreID;

		if (providedTemplate.f()) {
			if (aitems == null)
				aitems = src.getAvailableItems(new ArrayList<ur>());

			for (ur x : aitems) {
				if (!Platform.isSameItemForDamageables(x, providedTemplate))
					continue;

				ur cp = Platform.cloneItemStack(x);
				cp.a = 1;
				// The candidate stays in the slot when the recipe matches; otherwise the template
				// is put back so the next candidate is tested against an unchanged grid.
				grid.a(slot, cp);

				if (recipe.a(grid, world)) {
					return src.extractItems(cp);
				} else
					grid.a(slot, providedTemplate);
			}
		}

		if ((OreID = Platform.getOreID(providedTemplate)) != -1) {
			if (aitems == null)
				aitems = src.getAvailableItems(new ArrayList<ur>());

			for (ur x : aitems) {
				if (!Platform.isOreType(x, OreID))
					continue;

				ur cp = Platform.cloneItemStack(x);
				cp.a = 1;
				grid.a(slot, cp);

				if (recipe.a(grid, world)) {
					return src.extractItems(cp);
				} else
					grid.a(slot, providedTemplate);
			}
		}

		// Null means neither the exact item nor any substitute could be used.
		return null;
	}

}
