package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.me.basetiles.TileMEWInventory;
import appeng.me.crafting.AssemblerCluster;

/**
 * Pattern provider: 54 slots of encoded patterns for the network. Inside a complete assembler
 * chamber it belongs to the chamber's AssemblerCluster.
 */
public class TileAssembler extends TileMEWInventory implements IGridMachine
{
	AssemblerCluster cluster;

	public TileAssembler()
	{
		super(54);
	}

	public AssemblerCluster getCluster()
	{
		return cluster;
	}

	public void updateStatus(AssemblerCluster ac)
	{
		cluster = ac;
	}

	@Override
	public void onNeighborBlockChange()
	{
		super.onNeighborBlockChange();
		TileAssemblerMB.rebuild(this);
	}

	// a changed pattern changes what the network can craft
	@Override
	public void d()
	{
		super.d();
		if ( getGrid() instanceof TileController )
			((TileController) getGrid()).patternsDirty = true;
	}

	@Override
	protected void terminate()
	{
		super.terminate();
		if ( cluster != null )
			cluster.destroy();
	}

	@Override
	public int getBlockTextureFromSide(int side)
	{
		if ( side == 0 )
			return 0;
		if ( side == 1 )
			return 6;
		return 19;
	}

	public String b()
	{
		return "ME Pattern Provider";
	}

	@Override
	public float getPowerDrainPerTick()
	{
		return 1.0f;
	}
}
