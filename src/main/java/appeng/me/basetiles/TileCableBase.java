/*
 * Keeps a six-bit mask of which neighbouring cells a cable tile links to, and uses that mask for
 * drawing, collision boxes, selection boxes and network packets. updateConnections fills the mask
 * by asking calcConnectsTo about each of the six neighbours. connectsTo only reads the mask, and
 * computes it first while connections is still -1. The mask is recomputed on init, on neighbour
 * changes, on client updates and whenever the grid is set, and markForUpdate runs only when it
 * actually changes. A facade proxy, chosen once per tile, is saved and sent with the tile,
 * supplies drops and widens the boxes on faced sides.
 */
package appeng.me.basetiles;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IFulllyOptionalMETile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngMultiBlock;
import appeng.proxy.helpers.IFacadeProxy;
import appeng.proxy.helpers.IFacadeTile;
import appeng.util.ICustomCollision;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.amq;
import unnamed.any;
import unnamed.aoe;
import unnamed.bbb;
import unnamed.bq;
import unnamed.lq;
import unnamed.ur;
import unnamed.yc;
import unnamed.ym;

abstract public class TileCableBase extends TileME implements IFacadeTile, ICustomCollision
{
		
	/**
	 * Count of linked neighbours, from 0 to 6; -1 means the mask has not been built yet, which
	 * makes connectsTo build it on first use.
	 */
	protected byte connections	 = -1;
	/**
	 * Bits 1, 2, 4, 8, 16 and 32 stand for the neighbours at l-1, l+1, m-1, m+1, n-1 and n+1; for
	 * example, links at l+1 and m+1 give 2|8 = 10.
	 */
	protected byte connectionMask = 0;
	/**
	 * Takes the facade proxy from AppEng.BCProxy when that exists, and otherwise falls back to
	 * AppEng.nFacadeProxy.
	 */
	IFacadeProxy FP = AppEng.BCProxy != null ? AppEng.BCProxy.createFacadeProxy() : AppEng.nFacadeProxy;

	public abstract int getColor();

	/**
	 * The superclass writes first, then the facade proxy appends its own data to the same tag; the
	 * reader below keeps the same order.
	 */
	@Override
	public void b(bq data)
	{
		super.b(data);
		FP.writeToNBT(data);
	}
	
	@Override
	public void a(bq data)
	{
		super.a(data);
		FP.readFromNBT(data);
	}
	
	@Override
	public IFacadeProxy getFacadeProxy()
	{
		return FP;
	}
	
	@Override
	public void dropFacadeItem(ur facade)
	{
		List drops = new ArrayList();
		drops.add(facade);
		Platform.spawnDrops( k, l, m, n, drops );
		
	}

	/**
	 * Maps the direction's offsets onto l, m and n and answers from the cached mask.
	 */
	@Override
	public boolean isConnected(ForgeDirection direction) 
	{
		return connectsTo( k, l + direction.offsetX, m + direction.offsetY, n + direction.offsetZ );
	}

	/**
	 * Only the cached mask is read. The first axis whose offset from l, m or n is exactly one
	 * picks the bit, so the tile's own cell or a cell two steps away gives false.
	 */
	public boolean connectsTo( ym world, int x, int y, int z )
	{
		if ( connections == -1 )
			updateConnections();

		if ( x - l == -1 )
			return (connectionMask & 1) == 1;

		if ( x - l == 1 )
			return (connectionMask & 2) == 2;

		if ( y - m == -1 )
			return (connectionMask & 4) == 4;

		if ( y - m == 1 )
			return (connectionMask & 8) == 8;

		if ( z - n == -1 )
			return (connectionMask & 16) == 16;

		if ( z - n == 1 )
			return (connectionMask & 32) == 32;

		return false;
	}

	/**
	 * Decides one link from scratch. The neighbour must be a valid IGridTileEntity, and it must be
	 * enabled if it is fully optional. Each directional end must accept its facing, and when both
	 * ends are coloured and both report isColored, the colours must match. Any other tile gives
	 * false.
	 */
	public boolean calcConnectsTo( ym world, int x, int y, int z )
	{
		any tile = world.q(x, y, z);

		// The neighbour is asked about the opposite of this direction, because it sees this tile
		// from the other side.
		ForgeDirection directionTo = getLocation().DirectionTo(new WorldCoord(x, y, z));

		if ( tile instanceof IGridTileEntity )
		{
			if ( !((IGridTileEntity) tile).isValid() )
				return false;

			if ( tile instanceof IFulllyOptionalMETile )
				if ( !((IFulllyOptionalMETile) tile).isEnabled() )
					return false;

			if ( this instanceof IDirectionalMETile )
				if ( !((IDirectionalMETile) this).canConnect(directionTo) )
					return false;

			if ( tile instanceof IDirectionalMETile )
			{
				IDirectionalMETile dmet = (IDirectionalMETile) tile;
				if ( !dmet.canConnect(directionTo.getOpposite()) )
					return false;
			}

			// Colour decides only when both ends are coloured; an uncoloured end links to any
			// colour.
			if ( this instanceof IColoredMETile && tile instanceof IColoredMETile )
			{
				if ( ((IColoredMETile) this).isColored() && ((IColoredMETile) tile).isColored() )
					return ((IColoredMETile) tile).getColor() == getColor();
			}

			return true;
		}

		return false;
	}

	/**
	 * Rebuilds the count and the mask from calcConnectsTo for all six neighbours, using the same
	 * bit order that connectsTo reads.
	 */
	public void updateConnections()
	{
		int old = connectionMask;
		connections = 0;
		connectionMask = 0;

		if ( calcConnectsTo(k, l - 1, m, n) )
		{
			connections++;
			connectionMask |= 1;
		}
		if ( calcConnectsTo(k, l + 1, m, n) )
		{
			connections++;
			connectionMask |= 2;
		}
		if ( calcConnectsTo(k, l, m - 1, n) )
		{
			connections++;
			connectionMask |= 4;
		}
		if ( calcConnectsTo(k, l, m + 1, n) )
		{
			connections++;
			connectionMask |= 8;
		}
		if ( calcConnectsTo(k, l, m, n - 1) )
		{
			connections++;
			connectionMask |= 16;
		}
		if ( calcConnectsTo(k, l, m, n + 1) )
		{
			connections++;
			connectionMask |= 32;
		}

		// Recomputing with an unchanged result triggers no update.
		if ( old != connectionMask )
			markForUpdate();
	}

	@Override
	protected void init()
	{
		super.init();
		updateConnections();
	}

	/**
	 * A static map shared by all cables: initBlink marks a grid index, and isFlashing is true for
	 * every cable whose gIdx is a key here.
	 */
	public static HashMap Blinks = new HashMap();

	public static void initBlink(int gIdx)
	{
		Blinks.put(gIdx, true);		
	}

	/**
	 * Draws a central cube of half-width thickness when center is set. It then draws one arm for
	 * each linked side, running from the block face to 0.5 - thickness - pull or the mirrored
	 * bound, all with texture overriding the block's own. For thickness 0.03 and pull 0, the core
	 * spans 0.47 to 0.53 and the arm toward x-1 spans 0 to 0.47.
	 */
	public void renderCableAt(double thickness, ym world, int x, int y, int z, amq block, int modelId, bbb renderer, int texture, boolean center, double pull)
	{
		AppEng.AppEngRenderer.setOverrideBlockTexture(block, texture);

		// The saved entry is put back at the end, so the full light value used for the flash
		// texture does not remain for later drawing.
		int oldLv = amq.t[block.cm];

		// the flash texture is drawn at full light value
		if ( texture == 69 )
			amq.t[block.cm] = 15;

		if ( center )
		{
			renderer.a(0.5 - thickness, 0.5 - thickness, 0.5 - thickness, 0.5 + thickness, 0.5 + thickness, 0.5 + thickness);
			renderer.q(block, x, y, z);
		}

		if ( connectsTo(world, x - 1, y, z) )
		{
			renderer.a(0.0, 0.5 - thickness, 0.5 - thickness, 0.5 - thickness - pull, 0.5 + thickness, 0.5 + thickness);
			renderer.q(block, x, y, z);
		}

		if ( connectsTo(world, x + 1, y, z) )
		{
			renderer.a(0.5 + thickness + pull, 0.5 - thickness, 0.5 - thickness, 1.0, 0.5 + thickness, 0.5 + thickness);
			renderer.q(block, x, y, z);
		}

		if ( connectsTo(world, x, y, z - 1) )
		{
			renderer.a(0.5 - thickness, 0.5 - thickness, 0.0, 0.5 + thickness, 0.5 + thickness, 0.5 - thickness - pull);
			renderer.q(block, x, y, z);
		}

		if ( connectsTo(world, x, y, z + 1) )
		{
			renderer.a(0.5 - thickness, 0.5 - thickness, 0.5 + thickness + pull, 0.5 + thickness, 0.5 + thickness, 1.0);
			renderer.q(block, x, y, z);
		}

		if ( connectsTo(world, x, y - 1, z) )
		{
			renderer.a(0.5 - thickness, 0.0, 0.5 - thickness, 0.5 + thickness, 0.5 - thickness - pull, 0.5 + thickness);
			renderer.q(block, x, y, z);
		}

		if ( connectsTo(world, x, y + 1, z) )
		{
			renderer.a(0.5 - thickness, 0.5 + thickness + pull, 0.5 - thickness, 0.5 + thickness, 1.0, 0.5 + thickness);
			renderer.q(block, x, y, z);
		}

		amq.t[block.cm] = oldLv;

		// -1 clears the override, so later drawing of the block uses its normal textures.
		AppEng.AppEngRenderer.setOverrideBlockTexture(block, -1);
	}

	@Override
	public void onNeighborBlockChange()
	{
		super.onNeighborBlockChange();
		updateConnections();
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer)
	{
		FP.facadeRender(renderer, block, this, x, y, z, 0.4f, 0.32f );
		return false;
	}

	/**
	 * On clients the mask is rebuilt from their own neighbours at each client update.
	 */
	@Override
	public void updateClientTile()
	{
		updateConnections();
	};

	/**
	 * Starts from a core of 0.32 to 0.68 on every axis and stretches each side to the block face
	 * when that side has a facade or a link. Collisions are then reported against that box.
	 */
	@Override
	public void addCollidingBlockToList(yc world, int x, int y, int z, aoe axisalignedbb, List arraylist, lq entity)
	{
		AppEngMultiBlock blk = (AppEngMultiBlock) q();

		float thickness = 0.18f;
		float xminPos = 0.5f - thickness;
		float xmaxPos = 0.5f + thickness;
		float yminPos = 0.5f - thickness;
		float ymaxPos = 0.5f + thickness;
		float zminPos = 0.5f - thickness;
		float zmaxPos = 0.5f + thickness;

		if ( FP.hasFacade(this, ForgeDirection.WEST) || connectsTo(world, x - 1, y, z) )
			xminPos = 0;

		if ( FP.hasFacade(this, ForgeDirection.EAST) || connectsTo(world, x + 1, y, z) )
			xmaxPos = 1;

		if ( FP.hasFacade(this, ForgeDirection.DOWN) || connectsTo(world, x, y - 1, z) )
			yminPos = 0;

		if ( FP.hasFacade(this, ForgeDirection.UP) || connectsTo(world, x, y + 1, z) )
			ymaxPos = 1;

		if ( FP.hasFacade(this, ForgeDirection.NORTH) || connectsTo(world, x, y, z - 1) )
			zminPos = 0;

		if ( FP.hasFacade(this, ForgeDirection.SOUTH) || connectsTo(world, x, y, z + 1) )
			zmaxPos = 1;

		// The bounds on blk are changed only for the configureCollidingBlockToList call, then
		// reset to the full 0 to 1 cube, so later users of blk see the whole cell.
		blk.a(xminPos, yminPos, zminPos, xmaxPos, ymaxPos, zmaxPos);

		blk.configureCollidingBlockToList(world, x, y, z, axisalignedbb, arraylist, entity );
		
		blk.a(0,0,0,1,1,1);
	}

	/**
	 * Uses the same side rules as the collision box, but with a larger core of 0.25 to 0.75.
	 */
	@Override
	public aoe getSelectedBoundingBoxFromPool(yc world, int x, int y, int z)
	{
		float thickness = 0.25f;
		float xminPos = 0.5f - thickness;
		float xmaxPos = 0.5f + thickness;
		float yminPos = 0.5f - thickness;
		float ymaxPos = 0.5f + thickness;
		float zminPos = 0.5f - thickness;
		float zmaxPos = 0.5f + thickness;

		if ( FP.hasFacade(this, ForgeDirection.WEST) || connectsTo(world, x - 1, y, z) )
			xminPos = 0;

		if ( FP.hasFacade(this, ForgeDirection.EAST) || connectsTo(world, x + 1, y, z) )
			xmaxPos = 1;

		if ( FP.hasFacade(this, ForgeDirection.DOWN) || connectsTo(world, x, y - 1, z) )
			yminPos = 0;

		if ( FP.hasFacade(this, ForgeDirection.UP) || connectsTo(world, x, y + 1, z) )
			ymaxPos = 1;

		if ( FP.hasFacade(this, ForgeDirection.NORTH) || connectsTo(world, x, y, z - 1) )
			zminPos = 0;

		if ( FP.hasFacade(this, ForgeDirection.SOUTH) || connectsTo(world, x, y, z + 1) )
			zmaxPos = 1;

		return aoe.a(xminPos, yminPos, zminPos, xmaxPos, ymaxPos, zmaxPos);
	}

	/**
	 * Adds every facade item the proxy reports for this tile to the given list.
	 */
	@Override
	public boolean getDrops(yc w, int x, int y, int z, List drops)
	{
		for (ur facade : (List<ur>)FP.getDrops(this) )
			drops.add(facade);
		return false;
	}

	@Override
	public void setGrid(IGridInterface gi)
	{
		super.setGrid(gi);
		updateConnections();
	}

	/**
	 * Must read in exactly the order configureTilePacket writes: facade data, count byte, mask
	 * byte, then gIdx. Unless the received count is -1, connectsTo then uses the sent mask rather
	 * than recomputing it.
	 */
	public void handleTilePacket(DataInputStream stream) throws IOException
	{
		FP.readFromStream(stream);
		connections = stream.readByte();
		connectionMask = stream.readByte();
		gIdx = stream.readInt();
	}

	public void configureTilePacket(DataOutputStream data) throws IOException
	{
		FP.writeToStream(data);
		data.writeByte(connections);
		data.writeByte(connectionMask);
		data.writeInt(gIdx);
	}

	/**
	 * True once initBlink has been called with this tile's current grid index; a tile with no grid
	 * has gIdx 0 and so flashes whenever index 0 is marked.
	 */
	public boolean isFlashing()
	{
		return Blinks.containsKey(gIdx);
	}

	/**
	 * Draws a thin core and arms of half-width 0.03 with no pull, using the flash texture value
	 * that renderCableAt draws at full light.
	 */
	public void drawFlashes(bbb renderer)
	{
		renderCableAt(0.03f, k, l, m, n, q(), 0, renderer, 69, true, 0.0);
	}

}
