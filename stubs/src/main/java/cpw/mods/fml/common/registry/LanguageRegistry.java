// Stands in for the loader's language registry: keeps display names by name key.
package cpw.mods.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

public class LanguageRegistry {
	public static final Map<String, String> names = new LinkedHashMap<String, String>();

	/** obj is a stack, an item or a block; the name goes under its name key. */
	public static void addName(Object obj, String name) {
		String key;
		if (obj instanceof ur)
			key = ((ur) obj).a();
		else if (obj instanceof up)
			key = ((up) obj).a();
		else if (obj instanceof amq)
			key = ((amq) obj).a();
		else
			throw new IllegalArgumentException("Illegal object for naming " + obj);
		names.put(key + ".name", name);
	}

	/** The display name for a name key, or the key when none was given. */
	public static String getName(String key) {
		String n = names.get(key + ".name");
		return n == null ? key : n;
	}
}
