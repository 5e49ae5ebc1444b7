package appeng.me.crafting;

import appeng.util.inv.AdaptorList;

import java.util.ArrayList;
import java.util.List;

/**
 * What Crafting.calculateCraftingOperations worked out: the items taken from the pool, the items
 * crafted and the items that are missing, each list merged by item type.
 */
public class CraftingSet
{
	public List used = new ArrayList();
	public List missing = new ArrayList();
	public List crafted = new ArrayList();

	public AdaptorList invUsed = new AdaptorList(used);
	public AdaptorList invMissing = new AdaptorList(missing);
}
