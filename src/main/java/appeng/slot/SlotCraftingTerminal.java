/*
 * Result slot of a crafting grid that refills the grid from a grid's cell storage. doClick picks a
 * craft count and a destination from the click, then calls craftItem once per round while
 * ia.simulateAdd of the result returns null. On the server, craftItem rebuilds the 3x3 recipe and
 * pulls one replacement per occupied grid slot. It then calls the parent's a(p, is) and puts each
 * pulled item into a slot that is now empty, or returns it to storage, dropping any leftover at
 * the player.
 */
package appeng.slot;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.gui.NullContainer;
import appeng.me.MEInventoryUtil;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;
import appeng.util.inv.AdaptorPlayerHand;

import java.util.ArrayList;

import unnamed.any;
import unnamed.la;
import unnamed.qx;
import unnamed.ry;
import unnamed.ur;
import unnamed.wp;

public class SlotCraftingTerminal extends AppEngCraftingSlot implements ISlotPlayerSide
{

	IGridTileEntity gridEntity;
	private final la craftMatrix;

	public SlotCraftingTerminal(any te, qx player, la craftMatrix, la resultInventory, int slotIndex, int x, int y)
	{
		super(player, craftMatrix, resultInventory, slotIndex, x, y);
		this.craftMatrix = craftMatrix;
		gridEntity = (IGridTileEntity) te;
	}

	@Override
	public void a(qx p, ur is)
	{
		if (Platform.isClient())
		{
		}
	}

	/**
	 * Returns the stack this slot held. It returns null if the slot is empty, if request does not
	 * match it, or if no recipe matches on the server.
	 */
	ur craftItem(qx p, ur request, IMEInventory inv)
	{
		ur is = this.c();

		MEInventoryUtil util = new MEInventoryUtil(inv);

		if (is != null && Platform.isSameItem(request, is))
		{
			ur[] set = new ur[craftMatrix.k_()];
			ArrayList<ur> drops = new ArrayList<ur>();

			if (Platform.isServer() && gridEntity != null)
			{
				ry ic;
				ic = new ry(new NullContainer(), 3, 3);

				for (int x = 0; x < 9; x++)
					ic.a(x, craftMatrix.a(x));

				wp r = Platform.findMatchingRecipe(ic, p.p);
				if (r == null)
					return null;

				IGridInterface gi2 = gridEntity.getGrid();

				if (gi2 != null && r != null && inv != null && util != null)
				{
					for (int x = 0; x < craftMatrix.k_(); x++)
					{
						// Each occupied slot costs one usePowerForAddition(1). A zero result
						// leaves set[x] null, so that slot gets no replacement.
						if (craftMatrix.a(x) != null && gi2.usePowerForAddition(1) > 0)
						{
							set[x] = util.extractItemsByRecipe(p.p, r, ic, craftMatrix.a(x), x);
							ic.a(x, set[x]);
						}
					}
				}
			}

			super.a(p, is);

			if (Platform.isServer() && gridEntity != null)
			{
				IGridInterface gi = gridEntity.getGrid();
				if (gi != null)
				{
					for (int x = 0; x < craftMatrix.k_(); x++)
					{
						// A slot still filled after the parent's a(p, is) keeps its item, so the
						// pulled item goes back to storage instead.
						if (craftMatrix.a(x) == null)
							craftMatrix.a(x, set[x]);
						else
						{
							ur fail = inv.addItems(set[x]);
							if (fail != null)
								drops.add(fail);
						}
					}
				}
			}

			p.bL.a(craftMatrix);

			if (drops.size() > 0)
				Platform.spawnDrops(p.p, (int) p.t, (int) p.u, (int) p.v, drops);

			return is;
		}

		return null;
	}

	public void doClick(int mouseClick, int shift, qx who)
	{
		if (c() == null)
			return;

		if (Platform.isClient())
			return;

		int howManyPerCraft = c().a;
		int maxTimesToCraft = 0;
		InventoryAdaptor ia = null;

		// Example: a result count of 4 and d() of 64 give floor(64/4) = 16 rounds for shift or
		// mouseClick > 0. Shift sends results to the player's inventory adaptor, other clicks to
		// the hand, and a plain click crafts once.
		if (shift > 0)
		{
			ia = InventoryAdaptor.getAdaptor(who, null);
			maxTimesToCraft = (int) Math.floor(c().d() / (double) howManyPerCraft);
		}
		else if (mouseClick > 0)
		{
			ia = new AdaptorPlayerHand(who);
			maxTimesToCraft = (int) Math.floor(c().d() / (double) howManyPerCraft);
		}
		else
		{
			ia = new AdaptorPlayerHand(who);
			maxTimesToCraft = 1;
		}

		if (ia == null)
			return;

		ur rs = Platform.cloneItemStack(c());
		ur extra;
		if (rs == null)
			return;

		IMEInventoryHandler inv = null;

		if (gridEntity.getGrid() != null)
			inv = gridEntity.getGrid().getCellArray();

		for (int x = 0; x < maxTimesToCraft; x++)
			if (ia.simulateAdd(rs) == null)
			{
				extra = ia.addItems(craftItem(who, rs, inv));
				if (extra != null)
				{
					ArrayList<ur> drops = new ArrayList<ur>();
					drops.add(extra);
					Platform.spawnDrops(who.p, (int) who.t, (int) who.u,
							(int) who.v, drops);
					return;
				}
			}
	}
}
