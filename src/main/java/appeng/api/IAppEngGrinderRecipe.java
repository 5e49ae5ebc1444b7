package appeng.api;

import unnamed.ur;

/**
 * A grinder recipe: input, output and how many crank turns it takes.
 */
public interface IAppEngGrinderRecipe {

	ur getInput();

	ur getOutput();

	int getEnergyCost();
}
