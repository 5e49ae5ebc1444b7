/*
 * Logistics Pipes implementation of IProxyLP. The constructor requires both BuildCraft|Core and
 * LogisticsPipes|Main, then resolves the IRequestAPI type. A tile counts as a request pipe when it
 * is an IPipeTile whose pipe implements IRequestAPI. When it is not, the list methods fall back to
 * fresh empty lists. getInv merges the provided and crafted lists into one LPInventory.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.api.me.util.IMEInventory;
import appeng.proxy.helpers.LPInventory;
import appeng.util.Platform;

import buildcraft.api.transport.IPipe;
import buildcraft.api.transport.IPipeTile;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logisticspipes.api.IRequestAPI;

import unnamed.ModLoader;
import unnamed.any;
import unnamed.ur;

public class ProxyLP implements IProxyLP {

	public ProxyLP() throws AppEngException {
		if (!ModLoader.isModLoaded("BuildCraft|Core"))
			throw new AppEngException("Buildcraft is not available.");

		if (!ModLoader.isModLoaded("LogisticsPipes|Main"))
			throw new AppEngException("Logistics Pipes is not available.");

		try {
			// resolves the API interface so a missing Logistics Pipes API fails here
			if (this instanceof IRequestAPI) {
				return;
			}
		} catch (NoClassDefFoundError e) {
			throw new AppEngException("Logistics Pipes API is not available.");
		} catch (Exception e) {
			throw new AppEngException("Logistics Pipes API is not available.");
		}
	}

	@Override
	public IMEInventory getInv(any te) {
		ArrayList<ur> out = Lists.newArrayList();

		// negated
		for (Object po : getProvidedItems(te)) {
			ur stack = (ur) po;
			Iterator<ur> o = out.iterator();

			while (o.hasNext()) {
				ur x = o.next();
				if (Platform.isSameItem(x, stack))
					break;
			}

			// Provided entries are added with their a field negated, so 5 becomes -5. The objects
			// from the pipe's list are changed themselves.
			stack.a = -stack.a;
			out.add(stack);
		}

		// available
		for (Object po : getCraftedItems(te)) {
			ur stack = (ur) po;
			Iterator<ur> o = out.iterator();

			while (o.hasNext()) {
				ur x = o.next();
				if (Platform.isSameItem(x, stack))
					break;
			}

			// Crafted entries are added after all provided entries, with a set to 0.
			stack.a = 0;
			out.add(stack);
		}

		// LPInventory receives the combined list together with the tile.
		return new LPInventory(out, te);
	}

	@Override
	public boolean isRequestPipe(any te) {
		// Tiles that are not IPipeTile are never request pipes.
		if (te instanceof IPipeTile) {
			return ((IPipeTile) te).getPipe() instanceof IRequestAPI;
		}
		return false;
	}

	@Override
	public IRequestAPI getRequestPipe(any te) {
		if (te instanceof IPipeTile) {
			IPipe pipe = ((IPipeTile) te).getPipe();
			if (pipe instanceof IRequestAPI)
				return ((IRequestAPI) pipe);
		}

		return null;
	}

	@Override
	public List getProvidedItems(any te) {
		IRequestAPI request = getRequestPipe(te);
		// An empty list instead of null lets callers iterate the result directly; getCraftedItems
		// and performRequest do the same.
		if (request == null)
			return Lists.newArrayList();
		return request.getProvidedItems();
	}

	@Override
	public List getCraftedItems(any te) {
		IRequestAPI request = getRequestPipe(te);
		if (request == null)
			return Lists.newArrayList();
		return request.getCraftedItems();
	}

	@Override
	public List performRequest(any te, ur wanted) {
		IRequestAPI request = getRequestPipe(te);
		if (request == null)
			return new ArrayList();

		return request.performRequest(wanted);
	}

}
