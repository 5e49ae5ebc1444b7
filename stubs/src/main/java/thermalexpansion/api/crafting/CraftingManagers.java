// Stands in for Thermal Expansion's crafting managers: the pulverizer's recipe list.
package thermalexpansion.api.crafting;

import java.util.ArrayList;
import java.util.List;

import unnamed.ur;

public class CraftingManagers {
	public static final PulverizerManager pulverizerManager = new PulverizerManager();

	public static class PulverizerManager {
		public final List<Object[]> recipes = new ArrayList<Object[]>();

		public boolean addRecipe(int energy, ur input, ur primaryOutput) {
			recipes.add(new Object[] { energy, input, primaryOutput });
			return true;
		}
	}
}
