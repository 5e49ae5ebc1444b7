// Stand-in for the game's world (obfuscated name yc), written from the mod's calls.
// Keeps block ids, metadata and tile entities per position, tells neighbours of changes, answers
// redstone queries, ticks tile entities and keeps spawned entities.
package unnamed;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.PacketDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;

public class yc implements ym
{
	/** World provider: dimension id and ground level. */
	public static class Provider
	{
		public int h;

		public int i()
		{
			return 63;
		}
	}

	/** World info. */
	public class Info
	{
		/** Dimension id. */
		public int j()
		{
			return u.h;
		}
	}

	/** Remote world: the client's own (the host's Minecraft.x().e). */
	public boolean I = false;
	public Random t = new Random();
	public Provider u = new Provider();
	private final Info info = new Info();

	private final Map<Long, int[]> blocks = new HashMap<Long, int[]>();
	private final Map<Long, any> tiles = new HashMap<Long, any>();
	private final List<any> ticking = new ArrayList<any>();
	private final Map<Long, int[]> marked = new LinkedHashMap<Long, int[]>();
	/** Spawned entities (dropped items and others). */
	public final List<lq> entities = new ArrayList<lq>();
	/** Players in this world. */
	public final List<qx> players = new ArrayList<qx>();

	public yc(int dimension)
	{
		u.h = dimension;
	}

	private static long key(int x, int y, int z)
	{
		return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
	}

	public Info K()
	{
		return info;
	}

	public int a(int x, int y, int z)
	{
		int[] b = blocks.get(key(x, y, z));
		return b == null ? 0 : b[0];
	}

	public int h(int x, int y, int z)
	{
		int[] b = blocks.get(key(x, y, z));
		return b == null ? 0 : b[1];
	}

	/** Material of the block, air when empty. */
	public agi g(int x, int y, int z)
	{
		amq b = amq.p[a(x, y, z)];
		return b == null ? agi.a : b.material;
	}

	/**
	 * Sets block and metadata: the old block's removal hook runs first, then the new block's
	 * added hook; with notify the neighbours are told and the block is marked for update. The
	 * client's world follows each change without the hooks: it takes the tile entity its block
	 * makes, its own, which only the packets from the server fill.
	 */
	public boolean setBlock(int x, int y, int z, int id, int meta, boolean notify)
	{
		int oldId = a(x, y, z), oldMeta = h(x, y, z);
		if (oldId == id && oldMeta == meta)
			return false;
		if (oldId == id)
		{
			blocks.get(key(x, y, z))[1] = meta;
		}
		else
		{
			amq old = amq.p[oldId];
			if (old != null)
			{
				if (!I)
					old.a(this, x, y, z, oldId, oldMeta);
				if (old.hasTileEntity(oldMeta))
					r(x, y, z);
			}
			if (id == 0)
				blocks.remove(key(x, y, z));
			else
				blocks.put(key(x, y, z), new int[] { id, meta });
			if (amq.p[id] != null && !I)
				amq.p[id].g(this, x, y, z);
			else if (amq.p[id] != null && amq.p[id].hasTileEntity(meta))
				a(x, y, z, amq.p[id].createTileEntity(this, meta));
		}
		yc client = Minecraft.x().e;
		if (client != null && client != this)
			client.setBlock(x, y, z, id, meta, false);
		if (notify)
		{
			h(x, y, z, id);
			i(x, y, z);
		}
		return true;
	}

	/** Sets block and metadata, telling the neighbours. */
	public boolean d(int x, int y, int z, int id, int meta)
	{
		return setBlock(x, y, z, id, meta, true);
	}

	/** Sets a block, telling the neighbours. */
	public boolean e(int x, int y, int z, int id)
	{
		return setBlock(x, y, z, id, 0, true);
	}

	/** Sets block and metadata; notify tells the neighbours. */
	public boolean a(int x, int y, int z, int id, int meta, boolean notify)
	{
		return setBlock(x, y, z, id, meta, notify);
	}

	/** Sets block and metadata without telling the neighbours. */
	public boolean b(int x, int y, int z, int id, int meta)
	{
		return setBlock(x, y, z, id, meta, false);
	}

	/** Tells the six neighbours that the block at x, y, z changed. */
	public void h(int x, int y, int z, int id)
	{
		notifyBlock(x - 1, y, z, id);
		notifyBlock(x + 1, y, z, id);
		notifyBlock(x, y - 1, z, id);
		notifyBlock(x, y + 1, z, id);
		notifyBlock(x, y, z - 1, id);
		notifyBlock(x, y, z + 1, id);
	}

	private void notifyBlock(int x, int y, int z, int id)
	{
		amq b = amq.p[a(x, y, z)];
		if (b != null)
			b.a(this, x, y, z, id);
	}

	/** Marks a block for update: at the end of the tick the server sends its tile's description packet to the clients. */
	public void i(int x, int y, int z)
	{
		if (!FMLCommonHandler.instance().getEffectiveSide().isClient())
			marked.put(key(x, y, z), new int[] { x, y, z });
	}

	/** Light update (no light here). */
	public void z(int x, int y, int z)
	{
	}

	/** The block at x, y, z gives power towards the side, or is a solid block powered strongly. */
	public boolean l(int x, int y, int z, int side)
	{
		amq b = amq.p[a(x, y, z)];
		if (b == null)
			return false;
		if (b.b(this, x, y, z, side))
			return true;
		if (!b.isBlockNormalCube(this, x, y, z))
			return false;
		return strong(x, y - 1, z, 0) || strong(x, y + 1, z, 1) || strong(x, y, z - 1, 2) || strong(x, y, z + 1, 3) || strong(x - 1, y, z, 4) || strong(x + 1, y, z, 5);
	}

	private boolean strong(int x, int y, int z, int side)
	{
		amq b = amq.p[a(x, y, z)];
		return b != null && b.c(this, x, y, z, side);
	}

	/** The block there is a normal cube. */
	public boolean s(int x, int y, int z)
	{
		amq b = amq.p[a(x, y, z)];
		return b != null && b.isBlockNormalCube(this, x, y, z);
	}

	public any q(int x, int y, int z)
	{
		return tiles.get(key(x, y, z));
	}

	/** Puts a tile entity at x, y, z (null removes it); it ticks if its canUpdate says so now. */
	public void a(int x, int y, int z, any te)
	{
		r(x, y, z);
		if (te == null)
			return;
		te.k = this;
		te.l = x;
		te.m = y;
		te.n = z;
		te.validate();
		tiles.put(key(x, y, z), te);
		if (te.canUpdate())
			ticking.add(te);
	}

	/** Removes the tile entity at x, y, z. */
	public void r(int x, int y, int z)
	{
		any te = tiles.remove(key(x, y, z));
		if (te != null)
		{
			te.w_();
			ticking.remove(te);
		}
	}

	/** Ticks the tile entities that tick, then sends the description packets of the marked blocks. */
	public void tick()
	{
		for (any te : new ArrayList<any>(ticking))
			if (!te.isInvalid())
				te.g();
		// the packets describe the tiles as they are now, as the game's player chunk updates do
		List<int[]> now = new ArrayList<int[]>(marked.values());
		marked.clear();
		for (int[] p : now)
		{
			any te = q(p[0], p[1], p[2]);
			ef packet = te == null ? null : te.l();
			if (packet instanceof di)
				PacketDispatcher.sendPacketToAllPlayers((di) packet);
		}
	}

	/**
	 * Saves the tile entities of chunk cx, cz to bytes through b(bq), unloads them, and builds them
	 * again from those bytes, as the game does when it saves a chunk and loads it later.
	 */
	public void reloadChunk(int cx, int cz) throws java.io.IOException
	{
		List<byte[]> saved = new ArrayList<byte[]>();
		for (any te : new ArrayList<any>(tiles.values()))
			if (te.l >> 4 == cx && te.n >> 4 == cz)
			{
				bq tag = new bq();
				te.b(tag);
				saved.add(ca.a(tag));
				te.onChunkUnload();
				r(te.l, te.m, te.n);
			}
		for (byte[] b : saved)
		{
			any te = any.c(ca.a(b));
			if (te != null)
				a(te.l, te.m, te.n, te);
		}
	}

	/** Spawns an entity. */
	public boolean d(lq e)
	{
		e.p = this;
		if (e instanceof qx)
			players.add((qx) e);
		else
			entities.add(e);
		return true;
	}

	/** Entities of a class inside a box. */
	public List a(Class c, aoe box)
	{
		List out = new ArrayList();
		List<lq> all = new ArrayList<lq>(players);
		all.addAll(entities);
		for (lq e : all)
			if (c.isInstance(e) && box.contains(e.t, e.u, e.v))
				out.add(e);
		return out;
	}

	/** The player may edit the block. */
	public boolean a(qx player, int x, int y, int z)
	{
		return true;
	}

	/** Plays a sound (no sound here). */
	public void a(double x, double y, double z, String sound, float volume, float pitch)
	{
	}
}
