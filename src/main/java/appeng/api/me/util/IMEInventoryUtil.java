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

	ur extractItemsByRecipe(yc w, wp r, ry ci, ur providedTemplate, int slot);
}
