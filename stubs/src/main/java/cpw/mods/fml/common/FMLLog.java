// Stands in for the loader's log.
package cpw.mods.fml.common;

import java.util.logging.Logger;

public class FMLLog {
	static {
		// one line per message: level and text
		if (System.getProperty("java.util.logging.SimpleFormatter.format") == null)
			System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
	}

	private static final Logger log = Logger.getLogger("ForgeModLoader");

	public static void severe(String msg) {
		log.severe(msg);
	}

	public static void info(String msg) {
		log.info(msg);
	}
}
