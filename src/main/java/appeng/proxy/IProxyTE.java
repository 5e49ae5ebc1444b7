/*
 * Contract for registering a pulverizer recipe from a power cost, an input and a primary output.
 */
package appeng.proxy;

import unnamed.ur;

public interface IProxyTE {
	public void addPulverizerRecipe(int power, ur input, ur primaryOutput);
}
