// Stands in for Forge's ore dictionary: stacks registered under ore names; a stack with damage -1
// stands for every damage value.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ur;

public class OreDictionary {
	private static final Map<String, ArrayList<ur>> ores = new LinkedHashMap<String, ArrayList<ur>>();

	public static void registerOre(String name, ur ore) {
		getOres(name).add(ore.l());
	}

	/** The live list of stacks under the name (empty when none). */
	public static ArrayList<ur> getOres(String name) {
		if (!ores.containsKey(name))
			ores.put(name, new ArrayList<ur>());
		return ores.get(name);
	}

	public static String[] getOreNames() {
		return ores.keySet().toArray(new String[0]);
	}

	/** The index of the first name the stack is registered under, or -1. */
	public static int getOreID(ur stack) {
		if (stack == null)
			return -1;
		int id = 0;
		for (ArrayList<ur> list : ores.values()) {
			for (ur o : list)
				if (itemMatches(o, stack))
					return id;
			id++;
		}
		return -1;
	}

	/** Same item, and same damage unless the target's damage is -1. */
	static boolean itemMatches(ur target, ur input) {
		if (target == null || input == null)
			return target == input;
		return target.c == input.c && (target.j() == -1 || target.j() == input.j());
	}
}
