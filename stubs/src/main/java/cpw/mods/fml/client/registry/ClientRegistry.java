// Stands in for the loader's client registry: keeps the tile-entity special renderers by class.
package cpw.mods.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.any;
import unnamed.bdx;

public class ClientRegistry {
	public static final Map<Class<? extends any>, bdx> specialRenderers = new LinkedHashMap<Class<? extends any>, bdx>();

	public static void bindTileEntitySpecialRenderer(Class<? extends any> tileClass, bdx renderer) {
		specialRenderers.put(tileClass, renderer);
	}
}
