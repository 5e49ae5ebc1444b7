// Stands in for BuildCraft's pipe tile entity: a tile holding its pipe's logic object; a request
// pipe's items move on each tick.
package buildcraft.transport;

import buildcraft.api.transport.IPipe;
import buildcraft.api.transport.IPipeTile;

import logisticspipes.pipes.PipeItemsRequestLogistics;

import unnamed.any;

public class TileGenericPipe extends any implements IPipeTile {
	public IPipe pipe;

	public TileGenericPipe(IPipe pipe) {
		this.pipe = pipe;
	}

	@Override
	public IPipe getPipe() {
		return pipe;
	}

	@Override
	public void g() {
		if (pipe instanceof PipeItemsRequestLogistics)
			((PipeItemsRequestLogistics) pipe).tick(this);
	}
}
