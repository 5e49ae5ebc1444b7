// Stands in for the loader's reflection helper: finds a class by name, throwing when it is absent.
package cpw.mods.fml.relauncher;

public class ReflectionHelper {
	public static Class getClass(ClassLoader loader, String... names) {
		for (String name : names) {
			try {
				return Class.forName(name, false, loader);
			} catch (ClassNotFoundException e) {
				// try the next name
			}
		}
		throw new RuntimeException("Unable to find class " + names[0]);
	}
}
