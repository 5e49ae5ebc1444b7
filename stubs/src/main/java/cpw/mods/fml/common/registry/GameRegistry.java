// Stands in for the loader's content registry: blocks with their item blocks, items, tile
// entities by name, recipes (into the crafting manager) and world generators. Keeps lists the
// host prints.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.IWorldGenerator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.amq;
import unnamed.any;
import unnamed.up;
import unnamed.ur;
import unnamed.wn;

public class GameRegistry {
	public static final Map<String, amq> blocks = new LinkedHashMap<String, amq>();
	public static final Map<String, up> items = new LinkedHashMap<String, up>();
	public static final Map<String, Class> tileEntities = new LinkedHashMap<String, Class>();
	public static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();

	/** Registers the block and builds its item block through the item class's (int id) constructor. */
	public static void registerBlock(amq block, Class itemclass, String name) {
		try {
			// an item id is 256 more than its constructor argument, so the item block gets the block's id
			up item = (up) itemclass.getConstructor(int.class).newInstance(block.cm - 256);
			items.put(name, item);
		} catch (Exception e) {
			throw new RuntimeException("Cannot build item block " + itemclass.getName() + " for " + name, e);
		}
		blocks.put(name, block);
	}

	public static void registerItem(up item, String name) {
		items.put(name, item);
	}

	public static void registerTileEntity(Class tileEntityClass, String id) {
		any.a(tileEntityClass, id);
		tileEntities.put(id, tileEntityClass);
	}

	public static void addRecipe(ur output, Object... params) {
		wn.a().a(output, params);
	}

	public static void addShapelessRecipe(ur output, Object... params) {
		wn.a().b(output, params);
	}

	public static void registerWorldGenerator(IWorldGenerator generator) {
		worldGenerators.add(generator);
	}
}
