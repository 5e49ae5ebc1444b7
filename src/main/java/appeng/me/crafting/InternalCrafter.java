package appeng.me.crafting;

import appeng.gui.NullContainer;

import unnamed.ry;

/**
 * Package-private, so only the crafting code in this package can create one.
 */
class InternalCrafter extends ry
{

	// concrete 3x3 crafting grid for internal use.
	public InternalCrafter() {
		super(new NullContainer(), 3, 3);
	}

}
