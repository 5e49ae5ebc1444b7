// Stand-in for the game's block with a tile entity (obfuscated name akb), written from the mod's calls.
package unnamed;

public abstract class akb extends amq
{
	protected akb(int id, agi material)
	{
		super(id, material);
	}

	/** A new tile entity. */
	public abstract any a(yc world);

	public any createNewTileEntity(yc world, int meta)
	{
		return a(world);
	}

	public boolean hasTileEntity(int meta)
	{
		return true;
	}

	public any createTileEntity(yc world, int meta)
	{
		return createNewTileEntity(world, meta);
	}

	/** Added: puts the tile entity in place. */
	public void g(yc world, int x, int y, int z)
	{
		super.g(world, x, y, z);
		if (hasTileEntity(world.h(x, y, z)))
			world.a(x, y, z, createTileEntity(world, world.h(x, y, z)));
	}

	/** Removed: takes the tile entity away. */
	public void a(yc world, int x, int y, int z, int id, int meta)
	{
		super.a(world, x, y, z, id, meta);
		world.r(x, y, z);
	}
}
