package appeng.common;

import unnamed.bq;
import unnamed.cd;

/**
 * A shared copy of a stack's tag, one per item id, meta and content, so equal tags can be
 * compared by identity (Platform.getSharedTagCompound).
 */
public class AppEngSharedNBTTagCompound extends bq
{
	private final int itemid;
	private final int meta;

	private AppEngSharedNBTTagCompound(int itemid, int meta)
	{
		this.itemid = itemid;
		this.meta = meta;
	}

	public static AppEngSharedNBTTagCompound createFromCompound(int itemid, int meta, bq c)
	{
		AppEngSharedNBTTagCompound s = new AppEngSharedNBTTagCompound( itemid, meta );
		for (Object o : c.c())
			s.a( ((cd) o).e(), ((cd) o).copy() );
		return s;
	}

	public boolean matches(int itemid, int meta)
	{
		return this.itemid == itemid && this.meta == meta;
	}
}
