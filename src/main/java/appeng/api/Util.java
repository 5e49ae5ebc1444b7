package appeng.api;

import appeng.api.me.items.IAssemblerPatternItem;
import appeng.api.me.util.IAssemblerPattern;
import appeng.common.AppEng;
import appeng.me.AppEngCellRegistry;
import appeng.me.AssemblerPatternInventory;
import appeng.me.item.ItemEncodedLocation;

import unnamed.ur;
import unnamed.yc;

/**
 * Static entry points for other mods and for the mod's own code; they hand on to AppEng and the
 * registries.
 */
public class Util {

	public static ICellRegistry getCellRegistry() {
		return AppEng.getCellRegistry();
	}

	public static IExternalStorageRegistry getExternalStorageRegistry() {
		return AppEng.getExternalStorageRegistry();
	}

	// Queues a recalculation of the network at this position.
	public static void updateGridAt(yc w, int x, int y, int z) {
		AppEng.updateGridAt(w, x, y, z);
	}

	public static boolean isCell(ur is) {
		return AppEngCellRegistry.isCell(is);
	}

	public static IAssemblerPattern getAssemblerPattern(ur is) {
		return AssemblerPatternInventory.getAssemblerPattern(is);
	}

	// Blank or encoded assembler pattern, or encoded location.
	public static boolean isAssemblerPattern(ur is) {
		return is != null && AppEng.itemMulti.getSubItem(is) instanceof IAssemblerPatternItem;
	}

	public static boolean isLocationPattern(ur is) {
		return is != null && AppEng.itemMulti.getSubItem(is) instanceof ItemEncodedLocation;
	}
}
