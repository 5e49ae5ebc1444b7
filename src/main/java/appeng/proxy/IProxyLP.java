/*
 * Contract for Logistics Pipes request pipes: detecting one, listing its provided and crafted
 * items, performing a request, and wrapping it as an IMEInventory.
 */
package appeng.proxy;

import appeng.api.me.util.IMEInventory;

import java.util.List;

import logisticspipes.api.IRequestAPI;

import unnamed.any;
import unnamed.ur;

public interface IProxyLP {
	public List getCraftedItems(any te);

	public List getProvidedItems(any te);

	public IRequestAPI getRequestPipe(any te);

	public boolean isRequestPipe(any pipe);

	public List performRequest(any te, ur fakeStack);

	public IMEInventory getInv(any te);
}
