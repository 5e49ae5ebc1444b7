/*
 * One block id carries up to 16 variants, chosen by the metadata value at a position. Each
 * AppEngSubBlock is stored at the index addSubBlock hands out, and most overrides read the
 * position's metadata, reject values outside 0 to subBlocks - 1 through notValidBlock, and forward
 * to the matching sub-block. Where a position holds an AppEngTile, lighting, opacity, textures,
 * redstone power, placement and breaking go to that tile first, and tiles implementing
 * ICustomCollision supply the selection and collision boxes. AppEngBlockRenderer's overrideTexture
 * and overrideBrightness, when 0 or more, take over the texture and light lookups.
 */
package appeng.common;

import appeng.api.Blocks;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.me.block.BlockCable;
import appeng.me.block.BlockColorlessCable;
import appeng.me.block.BlockInputCable;
import appeng.me.block.BlockLevelEmitter;
import appeng.me.block.BlockOutputCable;
import appeng.me.block.BlockStorageBus;
import appeng.render.AppEngBlockRenderer;
import appeng.tech1.block.BlockPhantom;
import appeng.util.ICustomCollision;
import appeng.util.Platform;

import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraftforge.common.ForgeDirection;

import unnamed.agi;
import unnamed.akb;
import unnamed.any;
import unnamed.aoe;
import unnamed.aoh;
import unnamed.aoj;
import unnamed.la;
import unnamed.lq;
import unnamed.md;
import unnamed.qx;
import unnamed.tj;
import unnamed.ur;
import unnamed.yc;
import unnamed.ym;

public class AppEngMultiBlock extends akb
{

	/**
	 * Sub-blocks with a null imb take the next free slot, and that slot index becomes their
	 * metadata; any other sub-block is not stored, only its name is registered against its own
	 * metaData, and 0 is returned. At most 16 sub-blocks can take slots, the size of SubBlocks.
	 */
	int addSubBlock(AppEngSubBlock sb) {
		if ( sb.imb == null )
		{
			int metadata = subBlocks++;
			SubBlocks[metadata] = sb;
			return metadata;
		}
		else
		{
			LanguageRegistry.addName(new ur(this, 1, sb.metaData),sb.name);
			return 0;
		}
	}

	public int d() {
		return AppEng.AppEngRenderer.getRenderId();
	}

	public boolean b() {
		return false;
	}

	public boolean c() {
		return false;
	}

	/**
	 * Count of stored sub-blocks; it is the upper bound every metadata check uses.
	 */
	private int subBlocks;
	private AppEngSubBlock SubBlocks[];

	/**
	 * When set, indexed by side; a true entry stops that side from rendering, and null leaves
	 * every side to the base check.
	 */
	public boolean[] dontrender;
	
	/**
	 * Positions without an AppEngTile count as normal cubes.
	 */
	public boolean isBlockNormalCube(yc world, int x, int y, int z)
	{
		any te = world.q(x, y, z);		
		if ( te instanceof AppEngTile )
		{
			AppEngTile ate = (AppEngTile)te;
			return ate.isBlockNormalCube();
		}
		return true;
	}
	
	@Override
	public boolean isBlockSolidOnSide(yc world, int x, int y, int z,ForgeDirection side) 
	{
		// Only the listed sub-block types (level emitter, the cables, storage bus, phantom) report
		// non-solid sides; invalid metadata and every other sub-block are solid on all sides.
		int metadata = world.h(x, y, z);
		if ( !notValidBlock(metadata) )
		{
			if ( SubBlocks[metadata] instanceof  BlockLevelEmitter )
				return false;
			
			if ( SubBlocks[metadata] instanceof  BlockCable )
				return false;
			
			if ( SubBlocks[metadata] instanceof  BlockColorlessCable )
				return false;
			
			if ( SubBlocks[metadata] instanceof  BlockOutputCable )
				return false;
			
			if ( SubBlocks[metadata] instanceof  BlockInputCable )
				return false;
			
			if ( SubBlocks[metadata] instanceof  BlockStorageBus )
				return false;
			
			if ( SubBlocks[metadata] instanceof  BlockPhantom )
				return false;
			
			return true;
		}
		
		return true;
	}
	
	
	@Override
	public boolean canPlaceTorchOnTop(yc world,int x, int y, int z)
	{	
		return false;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public boolean a(ym world, int x, int y, int z,int side)
	{
		if ( dontrender != null )
		{
			if ( dontrender[side] )
				return false;
		}
		
		return super.a(world, x, y, z, side);
	}
	
	@Override
	public int getLightOpacity(yc world,int x,int y,int z)
	{
		any te = world.q(x, y, z);
		if ( te instanceof AppEngTile )
			return ((AppEngTile)te).getLightOpacity();
		
		return super.getLightOpacity(world, x, y, z);
	}
	
	@Override
	public int getLightValue(ym world,int x,int y,int z)
	{
		// An override of 0 or more replaces the light value for every position, ahead of any tile.
		if ( AppEngBlockRenderer.overrideBrightness >= 0 )
			return AppEngBlockRenderer.overrideBrightness;
		
		any te = world.q(x, y, z);
		if ( te instanceof AppEngTile )
			return ((AppEngTile)te).getLightValue();
		
		return super.getLightValue(world, x, y, z);
	}
	
	public AppEngMultiBlock(int id)
	{
		super(id, agi.f);
		a(AppEngConfiguration.creativeTab);
		subBlocks = 0;
		SubBlocks = new AppEngSubBlock[16];
		b("appeng.mb");
		c(1.9F);
		b(5.0F);
	}

	/**
	 * Joins a() and the sub-block name with spaces removed and lowercased, so a name like "Level
	 * Emitter" gives a() + ".levelemitter"; invalid metadata gives ".undefined".
	 */
	String getName(int meta) {
		if (notValidBlock(meta))
			return a() + ".undefined";
		return a() + "." + SubBlocks[meta].name.replace(" ", "").toLowerCase();
	}

	public boolean notValidBlock(int meta) {
		if (meta < 0 || meta >= subBlocks)
			return true;
		return false;
	}

	public void a(yc world, int x, int y, int z, int blockid) {
		// The base handling runs first; only valid metadata then reaches the sub-block.
		super.a(world, x, y, z, blockid);
		
		int metadata = world.h(x, y, z);
		if (notValidBlock(metadata))
			return;
		
		SubBlocks[metadata].onNeighborBlockChange(world, x, y, z, blockid);
	}

	@Override
	public ArrayList getBlockDropped(yc world, int x, int y, int z, int meta,int fortune)
	{
		// Out-of-range metadata drops nothing; otherwise the sub-block fills the list.
		if ( meta < 0 || meta >= subBlocks)
		{
			return new ArrayList();	
		}

		ArrayList drops = new ArrayList();
		SubBlocks[meta].getDrops(world, x, y, z, fortune, drops);

		return drops;
	}

	public ur getPickBlock(aoh target, yc world, int x, int y, int z) {
		ur result = new ur(this, 1, world.h(x, y, z));

		// When Platform.isSameItemType matches Blocks.blkPhantom, null is returned instead of a
		// result.
		if ( Platform.isSameItemType(Blocks.blkPhantom, result) )
			return null;
		
		return result;
	}

	@Override
	public void g(yc world, int x, int y, int z)
	{
		int metadata = world.h(x, y, z);		
		// The base method runs only when the metadata's sub-block has a tile entity.
		if ( hasTileEntity(metadata) )
			super.g(world, x, y, z);
	}
	
	public void a(yc world, int x, int y, int z, md entityliving) {
		int metadata = world.h(x, y, z);
		// Placement reaches the tile only when the sub-block has a tile entity and the tile is an
		// AppEngTile.
		if ( hasTileEntity(metadata) )
		{
			any te = world.q(x, y, z);		
			if ( te instanceof AppEngTile )
				((AppEngTile)te).placedBy(entityliving);
		}
	}

	public int d(ym blockAccess, int x, int y, int z, int side) 
	{
		
		// Lookup order: the renderer override, then the tile's texture, then 0 for invalid
		// metadata, then the sub-block.
		if ( AppEngBlockRenderer.overrideTexture >= 0 )
			return AppEngBlockRenderer.overrideTexture;
		
		int metadata = blockAccess.h(x, y, z);
		
		if ( hasTileEntity(metadata) )
		{
			any te = blockAccess.q(x, y, z);		
			if ( te instanceof AppEngTile )
				return ((AppEngTile)te).getBlockTextureFromSide(side);
		}
		
		if (notValidBlock(metadata))
			return 0;

		return SubBlocks[metadata].getBlockTextureFromSide(side);
	}

	@Override
	public int a(int side, int metadata)
	{
		if ( AppEngBlockRenderer.overrideTexture >= 0 )
			return AppEngBlockRenderer.overrideTexture;
		
		if (notValidBlock(metadata))
			return 0;

		return SubBlocks[metadata].getBlockTextureFromSide(side);
	}

	public boolean canConnectRedstone(ym world, int x, int y, int z, int side) {
		int metadata = world.h(x, y, z);
		if (notValidBlock(metadata))
			return false;
		
		// Maps side numbers to ForgeDirection ordinals: 2 to NORTH, 3 to EAST, 0 to SOUTH, 1 to
		// WEST; any other side stays UNKNOWN, and the sub-block receives the ordinal.
		int FDside = ForgeDirection.UNKNOWN.ordinal();
		if ( side == 2 )
			FDside = ForgeDirection.NORTH.ordinal();
		if ( side == 3 )
			FDside = ForgeDirection.EAST.ordinal();
		if ( side == 0 )
			FDside = ForgeDirection.SOUTH.ordinal();
		if ( side == 1 )
			FDside = ForgeDirection.WEST.ordinal();
		
		return SubBlocks[metadata].canConnectRedstone(world, x, y, z, FDside);
	}

	@Override
	public boolean removeBlockByPlayer(yc world, qx player, int x,int y, int z) {
		// On the client the tile is marked invalid and its six face neighbours are notified before
		// the base removal runs.
		if (Platform.isClient()) 
		{
			any te = world.q(x, y, z);
			if (te != null && (te instanceof AppEngTile)) 
			{
				((AppEngTile) te).markInvalid();

				((AppEngTile) te).clientNotifyBlockOfNeighborChange(x-1,y,z);
				((AppEngTile) te).clientNotifyBlockOfNeighborChange(x+1,y,z);
				
				((AppEngTile) te).clientNotifyBlockOfNeighborChange(x,y-1,z);
				((AppEngTile) te).clientNotifyBlockOfNeighborChange(x,y+1,z);
				
				((AppEngTile) te).clientNotifyBlockOfNeighborChange(x,y,z-1);
				((AppEngTile) te).clientNotifyBlockOfNeighborChange(x,y,z+1);
			}
			
		}
		
		return super.removeBlockByPlayer(world, player, x, y, z);
	}
	
	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ) 
	{
		int metadata = world.h(x, y, z);
		if (notValidBlock(metadata))
			return false;
		
		return SubBlocks[metadata].onBlockActivated(world, x, y, z, player,side);
	}

	public boolean canBeReplacedByLeaves(yc world, int x, int y, int z) {
		return false;
	}

	public void a(yc world, int x, int y, int z, int blockId, int blockMeta)
	{
		// Order: the tile's breakBlock, then its drops, then the sub-block's breakBlock, then the
		// base method. When getDrops returns false and the tile is an la, each non-null value from
		// inv.a(slot) for slot below inv.k_() is added to the drops and that slot is set to null
		// before spawning.
		int metadata = world.h(x, y, z);
		if (notValidBlock(metadata))
			return;

		any te = world.q(x, y, z);
		if ( te instanceof AppEngTile )
		{
			((AppEngTile)te).breakBlock(world,x,y,z);

			ArrayList drops = new ArrayList();
			boolean ignoreStandard = ((AppEngTile)te).getDrops(world,x,y,z,drops);
				
			if(te instanceof la && !ignoreStandard)
			{
				la inv = (la) te;
				for (int slot = 0; slot < inv.k_(); slot++) 
				{
					ur stack = inv.a(slot);
					if (stack != null) 
					{
						drops.add(stack);
						inv.a(slot, null);
					}
				}
			}
			
			Platform.spawnDrops(world, x, y, z, drops);
		}
		
		SubBlocks[metadata].breakBlock(world, x, y, z);
		super.a(world, x, y, z, blockId, blockMeta);
		
		// Grid tiles get world.a called with null for this position after the base break handling.
		if ( te instanceof IGridTileEntity )
		{
			world.a(x, y, z, null);
		}
	}

	/**
	 * Always throws; tile entities come from the metadata-taking methods below.
	 */
	public any a(yc world)
	{
		throw new NullPointerException(" - This function is disabled; call version with metadata instead.");
	}

	public any createNewTileEntity(yc world, int metadata) 
	{
		return createTileEntity(world, metadata);
	}

	public any createTileEntity(yc world, int metadata)
	{	
		// Invalid metadata yields no tile; otherwise the sub-block creates it.
		if (notValidBlock(metadata))
			return null;
		return SubBlocks[metadata].createNewTileEntity(world);
	}

	public boolean hasTileEntity(int metadata) {
		if (notValidBlock(metadata))
			return false;
		return SubBlocks[metadata].hasTileEntity();
	}

	@Override
	public String getTextureFile() {
		return AppEngConfiguration.GfxPath("block.png");
	}

	@Override
	public int a(int metadata, Random random, int fortune)
	{
		// Ignores metadata, random and fortune.
		return this.cm;
	}

	public int b(int metadata) {
		return metadata;
	}
	
	@Override
	public void b(yc world, int x, int y, int z, int eventId, int eventParam)
	{
		// The event goes to the base method first, then to the tile if one exists.
		super.b(world, x, y, z, eventId, eventParam);
		any te = world.q(x, y, z);
		if ( te != null )
			te.b(eventId, eventParam);
	}


	@SideOnly(Side.CLIENT)
	public void a(int id, tj tab, List subItems)
	{
		// Lists every stored index except phantom sub-blocks.
		for (int i = 0; i < subBlocks; i++)
		{
			if ( SubBlocks[i] instanceof BlockPhantom )
				continue;
			subItems.add(new ur(this, 1, i));
		}
	}

	/**
	 * Exposes the base collision method so the override below can reach it after setting full-cube
	 * bounds.
	 */
	public void configureCollidingBlockToList(yc world, int x, int y, int z,aoe axisalignedbb, List arraylist, lq entity) 
	{
		super.a(world, x, y, z, axisalignedbb, arraylist, entity);
	}
	
	@Override
	public aoh a(yc world, int x, int y, int z, aoj start, aoj end) 
	{
		any te = world.q(x, y, z);
		if ( te instanceof ICustomCollision )
		{
			// The block's bounds are set to the tile's selection box (in the block's own space) only
			// for the ray trace, then reset to a full cube so later calls start from the default.
			aoe bb = ((ICustomCollision)te).getSelectedBoundingBoxFromPool(world, x, y, z);
			a((float)bb.a,(float)bb.b,(float)bb.c,(float)bb.d,(float)bb.e,(float)bb.f);
			aoh hit = super.a(world, x, y, z, start, end);
			a(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
			return hit;
		}
		// Resets the bounds to a full cube before tracing, so a box left by an earlier trace does
		// not shape this one.
		a(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
		return super.a(world, x, y, z, start, end);
	}
	
	@Override
	public aoe b_(yc world, int x, int y, int z) 
	{
		any te = world.q(x, y, z);
		if ( te instanceof ICustomCollision )
		{
			// the tile's box is in the block's own space; the game's is in the world's
			aoe bb = ((ICustomCollision)te).getSelectedBoundingBoxFromPool(world, x, y, z);
			// For example, a box edge of 0.25 at x = 10 becomes 10.25.
			return aoe.a().a(bb.a + x, bb.b + y, bb.c + z, bb.d + x, bb.e + y, bb.f + z);
		}
		
		return super.b_(world, x, y, z);
	}
	
	@Override
	public void a(yc world, int x, int y, int z,aoe axisalignedbb, List arraylist, lq entity) 
	{
		// Custom-collision tiles add their own boxes; other tiles get te.q().a with a full cube
		// and then the base method. Metadata without a tile entity uses the base method directly.
		if ( hasTileEntity(world.h(x,y,z)) )
		{
			any te = world.q(x, y, z);
			if ( te instanceof ICustomCollision )
				((ICustomCollision)te).addCollidingBlockToList(world,x,y,z,axisalignedbb,arraylist,entity);
			else
			{
				te.q().a(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
				configureCollidingBlockToList(world, x, y, z, axisalignedbb, arraylist, entity);
			}
		}
		else
			super.a(world, x, y, z, axisalignedbb, arraylist, entity);
	}
	
    /**
     * Weak power comes from an AppEngTile; anything else gives false.
     */
    public boolean b(ym world, int x, int y, int z, int side)
    {
		any te = world.q(x,y,z);
		if ( te instanceof AppEngTile )
			return ((AppEngTile)te).isProvidingWeakPower(side);
			
		return false;
    }
	
    /**
     * Strong power follows the same rule as weak power.
     */
    public boolean c(ym world, int x, int y, int z, int side)
    {
		any te = world.q(x,y,z);
		if ( te instanceof AppEngTile )
			return ((AppEngTile)te).isProvidingStrongPower(side);
			
		return false;
    }

	/**
	 * Returns null for metadata outside the stored range.
	 */
	public AppEngSubBlock getSubBlock(int metadata) {
		if (notValidBlock(metadata))
			return null;
		return SubBlocks[metadata];
	}
	
}
