// Stands in for the loader's log.
package cpw.mods.fml.common;

import java.util.logging.Logger;

public class FMLLog {
	private static final Logger log = Logger.getLogger("ForgeModLoader");

	public static void severe(String msg) {
		log.severe(msg);
	}

	public static void info(String msg) {
		log.info(msg);
	}
}
