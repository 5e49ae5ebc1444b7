package appeng.me.tile;

import appeng.api.Blocks;
import appeng.api.TileRef;
import appeng.api.me.tiles.IAssemblerMB;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.AppEngTile;
import appeng.me.basetiles.TileME;
import appeng.me.crafting.AssemblerCluster;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.any;

/**
 * Wall, heat vent or crafting CPU of the molecular assembler chamber. A chamber is complete when
 * the connected walls, vents, CPUs and pattern providers fill a box at least 3 on each side, the
 * outer layer holds no pattern provider and the inside holds at least one; each CPU is one
 * accelerator. The parts carry the network to the pattern providers inside.
 */
public class TileAssemblerMB extends TileME implements IAssemblerMB, IGridTileEntity
{
	AssemblerCluster cluster;

	public AssemblerCluster getCluster()
	{
		return cluster;
	}

	public void updateStatus(AssemblerCluster ac)
	{
		cluster = ac;
	}

	@Override
	public boolean isComplete()
	{
		return cluster != null;
	}

	@Override
	public void onNeighborBlockChange()
	{
		super.onNeighborBlockChange();
		rebuild(this);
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
		return 37;
	}

	static boolean isPart(any te)
	{
		return te instanceof TileAssemblerMB || te instanceof TileAssembler;
	}

	/**
	 * Finds the chamber the tile belongs to and gives all its parts the new cluster, or none.
	 */
	static void rebuild(AppEngTile start)
	{
		if ( Platform.isClient() )
			return;

		List<AppEngTile> found = new ArrayList<AppEngTile>();
		LinkedList<AppEngTile> open = new LinkedList<AppEngTile>();
		found.add(start);
		open.add(start);
		while (!open.isEmpty())
		{
			AppEngTile te = open.poll();
			for (int side = 0; side < 6; side++)
			{
				ForgeDirection d = ForgeDirection.getOrientation(side);
				any n = te.k.q(te.l + d.offsetX, te.m + d.offsetY, te.n + d.offsetZ);
				if ( isPart(n) && !found.contains(n) )
				{
					found.add((AppEngTile) n);
					open.add((AppEngTile) n);
				}
			}
		}

		int minX = start.l, minY = start.m, minZ = start.n, maxX = minX, maxY = minY, maxZ = minZ;
		for (AppEngTile te : found)
		{
			minX = Math.min(minX, te.l);
			minY = Math.min(minY, te.m);
			minZ = Math.min(minZ, te.n);
			maxX = Math.max(maxX, te.l);
			maxY = Math.max(maxY, te.m);
			maxZ = Math.max(maxZ, te.n);
		}

		AssemblerCluster ac = new AssemblerCluster();
		ac.MB = new ArrayList();
		ac.Assemblers = new ArrayList();
		boolean complete = maxX - minX >= 2 && maxY - minY >= 2 && maxZ - minZ >= 2
				&& found.size() == (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1);

		for (AppEngTile te : found)
		{
			boolean outside = te.l == minX || te.l == maxX || te.m == minY || te.m == maxY || te.n == minZ || te.n == maxZ;
			if ( te instanceof TileAssembler )
			{
				complete &= !outside;
				ac.Assemblers.add(new TileRef(te));
			}
			else
			{
				ac.MB.add(new TileRef(te));
				if ( te.k.a(te.l, te.m, te.n) == Blocks.blkCraftingAccelerator.c
						&& te.k.h(te.l, te.m, te.n) == Blocks.blkCraftingAccelerator.j() )
					ac.accelerators++;
			}
		}
		complete &= ac.Assemblers.size() > 0;

		for (AppEngTile te : found)
		{
			AssemblerCluster old = te instanceof TileAssembler ? ((TileAssembler) te).cluster : ((TileAssemblerMB) te).cluster;
			if ( old != null && old != ac )
				old.destroy();

			if ( te instanceof TileAssembler )
				((TileAssembler) te).updateStatus(complete ? ac : null);
			else
				((TileAssemblerMB) te).updateStatus(complete ? ac : null);
		}
	}
}
