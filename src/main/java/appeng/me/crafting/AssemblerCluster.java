/*
 * Tracks accelerator use for a group of assemblers. addCraft counts one more used accelerator and
 * schedules its release in the last of four queue slots. Each cycleCpus call frees the first
 * slot's count and shifts the rest forward, so a craft holds an accelerator until the fourth
 * cycleCpus call after it. canCraft compares capacity with use, and destroy calls
 * updateStatus(null) on the referenced tiles.
 */
package appeng.me.crafting;

import appeng.api.TileRef;
import appeng.api.exceptions.AppEngTileMissingException;
import appeng.api.me.util.IAssemblerCluster;
import appeng.me.tile.TileAssembler;
import appeng.me.tile.TileAssemblerMB;

import java.util.List;

public class AssemblerCluster implements IAssemblerCluster
{

	public int	accelerators;
	public int	used_accelerators;

	/**
	 * Index 0 holds the crafts released on the next cycleCpus call, and index 3 holds those added
	 * since the last call.
	 */
	int[]		cpuResetQueue	= new int[4];

	@Override
	public void cycleCpus() {
		used_accelerators -= cpuResetQueue[0];

		cpuResetQueue[0] = cpuResetQueue[1];
		cpuResetQueue[1] = cpuResetQueue[2];
		cpuResetQueue[2] = cpuResetQueue[3];
		cpuResetQueue[3] = 0;
	}

	@Override
	public TileAssembler getAssembler(int i) {
		try {
			return (TileAssembler) ((TileRef) Assemblers.get(i)).getTile();
		} catch (AppEngTileMissingException e) {
			return null;
		}
	}

	public List	MB, Assemblers;

	@Override
	public void addCraft() {
		used_accelerators++;
		cpuResetQueue[3]++;
	}

	@Override
	public boolean canCraft() {
		return accelerators > used_accelerators;
	}

	public void destroy() {
		// An exception from one tile is swallowed, so the loop still reaches the remaining tiles.
		for ( TileRef r : (List<TileRef>)Assemblers )
			try
		{
			((TileAssembler) r.getTile()).updateStatus(null);
		}
		catch (Exception e)
		{

		}
		for ( TileRef r : (List<TileRef>)MB )
			try
		{
			((TileAssemblerMB) r.getTile()).updateStatus(null);
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * This reports only the crafts due for release on the next cycle, not the total in use.
	 */
	public int howManyCpus() {
		return cpuResetQueue[0];
	}

}
