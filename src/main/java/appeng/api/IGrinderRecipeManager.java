package appeng.api;

import unnamed.ur;

/**
 * The grinder recipes; other mods add theirs here.
 */
public interface IGrinderRecipeManager {

	void addRecipe(ur in, ur out, int cost);

	IAppEngGrinderRecipe getRecipeForInput(ur input);
}
