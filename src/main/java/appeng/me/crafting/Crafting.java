/*
 * Static helpers for crafting from a network item pool. craftItem first checks that wn.a().a gives
 * a result for a test grid built without the pool. It then asks the controller for 8 units of
 * energy, builds the real grid from the pool, sends the result and any container items back
 * through signalInput, and drops leftovers at the controller. calculateCraftingOperations walks a
 * request item by item, extracting from the pool or crafting what is absent, and collects used,
 * crafted and missing items into a CraftingSet.
 */
package appeng.me.crafting;

import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.me.tile.TileController;
import appeng.util.Platform;
import appeng.util.inv.AdaptorList;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.ry;
import unnamed.ur;
import unnamed.wn;
import unnamed.yc;

public class Crafting
{

	/**
	 * Returns true when the craft succeeded; container items the pool can't take are dropped.
	 */
	public static boolean craftItem(yc world, TileController controller, IAssemblerPattern pattern, IMEInventory inventory, List crafted, List missing, List used) {
		boolean result = false;

		ry testInv = pattern.getCraftingInv(world, null, null, null);
		if (testInv != null)
		{
			ur testResult = wn.a().a(testInv, world);

			if (testResult != null)
			{
				List drops = new ArrayList();

				// The addition check and the energy request both come before the pool-backed grid
				// is built, so a refusal at either step takes no items from the pool.
				if (inventory.calculateItemAddition(testResult) == null)
				{
					if (controller.useMEEnergy(8, "craftItem"))
					{
						ry craftInv = pattern.getCraftingInv(world, inventory, missing, used);
						if (craftInv != null)
						{
							ur result2 = wn.a().a(craftInv, world);

							if (result2 != null)
							{
								if ( crafted != null )
									new AdaptorList(crafted).addItems(result2);
								controller.signalInput(inventory, result2);

								for (int x = 0; x < craftInv.k_(); x++)
								{
									ur stack = craftInv.a(x);
									if (stack != null && stack.b().s())
									{
										ur ci = stack.b().getContainerItemStack(stack);
										// A container stack that passes ci.f() and has j() greater
										// than k() is discarded instead of being returned to the
										// pool.
										if (ci.f() && ci.j() > ci.k())
											ci = null;
										if (ci != null)
										{
											// A non-null value handed back by signalInput is kept
											// for dropping at the controller.
											ci = controller.signalInput(inventory, ci);
											if (ci != null)
												drops.add(ci);
										}
									}
								}
								result = true;

								if (controller != null)
									if (drops.size() > 0)
									{
										Platform.spawnDrops(world, controller.l, controller.m, controller.n, drops);
									}
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns the first pattern whose output matches, so list order decides between patterns for
	 * the same item.
	 */
	public static IAssemblerPattern findRecipe(List Patterns, ur request) {
		for ( Object p : Patterns )
		{
			IAssemblerPattern tp = (IAssemblerPattern)p;
			if ( Platform.isSameItem( tp.getOutput(), request ) )
				return tp;
		}

		return null;
	}

	public static CraftingSet calculateCraftingOperations(yc world, TileController controller, ur Request, List Patterns, IMEInventory invItemPool) {
		LinkedList pending = new LinkedList();
		pending.add(Request);
		CraftingSet cs = new CraftingSet();
		List failed = new ArrayList();

		while (pending.size() > 0)
		{
			// Each pending stack is handled one item at a time, so a count of 5 means five
			// extract-or-craft rounds.
			ur current = (ur) pending.pollFirst();
			ur xRequest = current.l();
			xRequest.a = 1;

			for (int i = 0; i < current.a; i++)
			{
				ur extracted = invItemPool.extractItems(xRequest);

				if (extracted == null)
				{
					IAssemblerPattern pattern = Crafting.findRecipe(Patterns, xRequest);
					if (pattern == null)
						cs.invMissing.addItems(xRequest);
					else
					{
						ArrayList notAvailable = new ArrayList();
						if (!Crafting.craftItem(world, controller, pattern, invItemPool, cs.crafted, notAvailable, notAvailable))
						{
							// On failure the rest of the request is retried after its missing inputs,
							// which go first; inputs that can never be made are recorded as missing.
							// A request that fails again before any craft has succeeded is given up,
							// and one that fails with nothing missing is itself missing.
							boolean retried = false;
							for ( Object f : failed )
								retried |= Platform.isSameItem((ur) f, xRequest);

							if ( notAvailable.isEmpty() )
								cs.invMissing.addItems(xRequest);
							else if ( !retried )
							{
								failed.add(xRequest);
								// For a request of 3 that fails at i = 1 with input X missing,
								// pending becomes X followed by the item with count 2. Because
								// addFirst is used, the missing inputs end up in reverse order
								// ahead of the rest.
								ur rest = current.l();
								rest.a = current.a - i;
								pending.addFirst(rest);
								for ( Object p : notAvailable )
									pending.addFirst((ur) p);
								break;
							}
						}
						else
							failed.clear();
					}
				} else
					cs.invUsed.addItems(xRequest);
			}
		}
		return cs;
	}
}
