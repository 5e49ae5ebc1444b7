package appeng.api.me.util;

import java.util.List;

import unnamed.any;
import unnamed.ry;
import unnamed.ur;
import unnamed.yc;

/**
 * A decoded crafting pattern: its 3x3 grid, its output and what it needs.
 */
public interface IAssemblerPattern {

	boolean isEncoded();

	boolean isCraftable(yc world);

	ur[] getCraftingMatrix();

	ur getOutput();

	// the requirements merged by item type, one craft's worth, as new ur stacks
	List condensedRequirements();

	// the interface tile that holds the pattern, or null
	any getInterface();

	// a crafting grid filled from src (or with the pattern's own items when src is null), listing
	// what is missing and what was used
	ry getCraftingInv(yc world, IMEInventory src, List missing, List used);
}
