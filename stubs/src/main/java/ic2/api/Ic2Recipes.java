// Stands in for IC2's Ic2Recipes: the compressor's and macerator's recipe lists.
package ic2.api;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ur;

public class Ic2Recipes {
	public static final Map<ur, ur> compressorRecipes = new LinkedHashMap<ur, ur>();
	public static final Map<ur, ur> maceratorRecipes = new LinkedHashMap<ur, ur>();

	public static void addCompressorRecipe(ur input, ur output) {
		compressorRecipes.put(input, output);
	}

	public static void addMaceratorRecipe(ur input, ur output) {
		maceratorRecipes.put(input, output);
	}
}
