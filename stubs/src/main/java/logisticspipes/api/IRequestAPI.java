// Stands in for Logistics Pipes' IRequestAPI: a request pipe that lists and orders items from
// its pipe network.
package logisticspipes.api;

import java.util.List;

import unnamed.ur;

public interface IRequestAPI {
	/** Stacks the network can hand out now. */
	List getProvidedItems();

	/** Stacks the network can craft. */
	List getCraftedItems();

	/** Orders the stack; returns the stacks that could not be had. */
	List performRequest(ur wanted);
}
