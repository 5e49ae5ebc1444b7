/*
 * Declares a per-type item count and a recipe-driven extraction; it holds no state or default
 * methods.
 */
package appeng.api.me.util;

import unnamed.ry;
import unnamed.ur;
import unnamed.wp;
import unnamed.yc;

/**
 * Helpers over an IMEInventory.
 */
public interface IMEInventoryUtil {

	int getItemCountByType(ur is);

	ur extractItemsByRecipe(yc world, wp recipe, ry grid, ur providedTemplate, int slot);
}
