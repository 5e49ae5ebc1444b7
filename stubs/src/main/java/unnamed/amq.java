// Stand-in for the game's block (obfuscated name amq), written from the mod's calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraftforge.common.ForgeDirection;

public class amq
{
	/** Block table by id. */
	public static final amq[] p = new amq[4096];
	/** Light opacity by id. */
	public static final int[] t = new int[4096];

	public static final amq w = new amq(1, agi.e); // stone: world gen ore veins replace it
	public static final amq z = new amq(4, agi.e);
	// water and lava (the liquids the entropy accelerator's table cools): D, E water; F, G lava
	public static final amq D = new amq(5, agi.h);
	public static final amq E = new amq(6, agi.h);
	public static final amq F = new amq(7, agi.i);
	public static final amq G = new amq(8, agi.i);
	public static final amq H = new amq(9, agi.e);
	public static final amq I = new amq(10, agi.e);
	public static final amq J = new amq(11, agi.e);
	public static final amq K = new amq(12, agi.e);
	public static final amq P = new amq(13, agi.e);
	public static final amq T = new amq(14, agi.e);
	public static final amq Y = new amq(15, agi.e);
	public static final amq ac = new amq(16, agi.e);
	public static final amq as = new amq(17, agi.e);
	public static final amq aB = new amq(18, agi.e);
	public static final amq aM = new amq(19, agi.e);
	public static final amq aT = new amq(20, agi.e);
	public static final amq aW = new amq(21, agi.e);
	public static final amq ax = new amq(22, agi.e);
	public static final amq bg = new amq(23, agi.e);
	public static final amq bp = new amq(24, agi.e);
	public static final amq bs = new amq(25, agi.e);

	static
	{
		// each of the game's blocks has an item of its id
		for (int id = 0; id < 256; id++)
			if (p[id] != null && up.e[id] == null)
				new up(id - 256);
	}

	/** Block id. */
	public final int cm;
	public final agi material;
	String name;
	tj tab;
	float hardness, resistance;
	/** Bounds (drawing and ray tracing). */
	public double minX, minY, minZ, maxX = 1, maxY = 1, maxZ = 1;

	public amq(int id, agi material)
	{
		if (p[id] != null)
			throw new IllegalArgumentException("Slot " + id + " is already occupied by " + p[id] + " when adding " + this);
		cm = id;
		this.material = material;
		p[id] = this;
		t[id] = 255;
	}

	public amq a(tj tab)
	{
		this.tab = tab;
		return this;
	}

	public amq b(String name)
	{
		this.name = "tile." + name;
		return this;
	}

	/** Name key ("tile.null" when none was set, as in the game). */
	public String a()
	{
		return name == null ? "tile.null" : name;
	}

	public amq c(float hardness)
	{
		this.hardness = hardness;
		return this;
	}

	public amq b(float resistance)
	{
		this.resistance = resistance * 3.0F;
		return this;
	}

	/** Light opacity. */
	public amq h(int opacity)
	{
		t[cm] = opacity;
		return this;
	}

	/** Sets the bounds. */
	public void a(float x1, float y1, float z1, float x2, float y2, float z2)
	{
		minX = x1; minY = y1; minZ = z1; maxX = x2; maxY = y2; maxZ = z2;
	}

	/** Render type. */
	public int d()
	{
		return 0;
	}

	/** Opaque cube. */
	public boolean b()
	{
		return true;
	}

	/** Renders as a normal block. */
	public boolean c()
	{
		return true;
	}

	/** Texture index for side and metadata. */
	public int a(int side, int meta)
	{
		return 0;
	}

	/** Mixed brightness at a position (drawing). */
	public int e(ym world, int x, int y, int z)
	{
		return 15 << 20 | 15 << 4;
	}

	/** Side should be drawn. */
	public boolean a(ym world, int x, int y, int z, int side)
	{
		return true;
	}

	/** Id dropped. */
	public int a(int meta, Random random, int fortune)
	{
		return cm;
	}

	/** Damage dropped. */
	public int b(int meta)
	{
		return 0;
	}

	public ArrayList getBlockDropped(yc world, int x, int y, int z, int meta, int fortune)
	{
		ArrayList drops = new ArrayList();
		int id = a(meta, world.t, fortune);
		if (id > 0)
			drops.add(new ur(id, 1, b(meta)));
		return drops;
	}

	/** Added to the world. */
	public void g(yc world, int x, int y, int z)
	{
	}

	/** Removed from the world (still in place while this runs). */
	public void a(yc world, int x, int y, int z, int id, int meta)
	{
	}

	/** A neighbour changed. */
	public void a(yc world, int x, int y, int z, int neighbourId)
	{
	}

	/** Placed by an entity. */
	public void a(yc world, int x, int y, int z, md placer)
	{
	}

	/** Right-clicked by a player. */
	public boolean a(yc world, int x, int y, int z, qx player, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	/** Block event received. */
	public void b(yc world, int x, int y, int z, int eventId, int eventParam)
	{
	}

	/** Weak redstone power given towards a side. */
	public boolean b(ym world, int x, int y, int z, int side)
	{
		return false;
	}

	/** Strong redstone power given towards a side. */
	public boolean c(ym world, int x, int y, int z, int side)
	{
		return false;
	}

	/** Collision boxes inside the mask. */
	public void a(yc world, int x, int y, int z, aoe mask, List list, lq entity)
	{
		aoe box = aoe.a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
		if (mask == null || box.a(mask))
			list.add(box);
	}

	/** Selection box. */
	public aoe b_(yc world, int x, int y, int z)
	{
		return aoe.a(x + minX, y + minY, z + minZ, x + maxX, y + maxY, z + maxZ);
	}

	/** Ray trace through the block's bounds. */
	public aoh a(yc world, int x, int y, int z, aoj from, aoj to)
	{
		return b_(world, x, y, z).clip(from, to, x, y, z);
	}

	public boolean hasTileEntity(int meta)
	{
		return false;
	}

	public any createTileEntity(yc world, int meta)
	{
		return null;
	}

	public boolean isBlockNormalCube(yc world, int x, int y, int z)
	{
		return b();
	}

	public boolean isBlockSolidOnSide(yc world, int x, int y, int z, ForgeDirection side)
	{
		return isBlockNormalCube(world, x, y, z);
	}

	public boolean canPlaceTorchOnTop(yc world, int x, int y, int z)
	{
		return isBlockNormalCube(world, x, y, z);
	}

	public int getLightOpacity(yc world, int x, int y, int z)
	{
		return t[cm];
	}

	public int getLightValue(ym world, int x, int y, int z)
	{
		return 0;
	}

	/** A player breaks the block: it is set to air. */
	public boolean removeBlockByPlayer(yc world, qx player, int x, int y, int z)
	{
		return world.e(x, y, z, 0);
	}

	public String getTextureFile()
	{
		return "/terrain.png";
	}
}
