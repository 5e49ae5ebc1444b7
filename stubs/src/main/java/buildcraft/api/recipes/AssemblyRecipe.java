// Stands in for BuildCraft's AssemblyRecipe: the assembly table's recipe list.
package buildcraft.api.recipes;

import java.util.LinkedList;

import unnamed.ur;

public class AssemblyRecipe {
	public static LinkedList<AssemblyRecipe> assemblyRecipes = new LinkedList<AssemblyRecipe>();

	public final ur[] input;
	public final int energy;
	public final ur output;

	public AssemblyRecipe(ur[] input, int energy, ur output) {
		this.input = input;
		this.energy = energy;
		this.output = output;
	}
}
