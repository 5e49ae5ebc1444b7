// Stand-in for the game's item (obfuscated name up), written from the mod's calls.
package unnamed;

import java.util.List;
import java.util.Random;

public class up
{
	/** Item table by id. */
	public static final up[] e = new up[32000];
	public static final Random d = new Random();

	public static final up n = new up(0);
	public static final up o = new up(1);
	public static final up p = new up(2);
	public static final up D = new up(3);
	public static final up T = new up(4);
	public static final up U = new up(5);
	public static final up ap = new up(6);
	public static final up ay = new up(7);
	public static final up aC = new up(8);
	public static final up aD = new up(9);
	public static final up aT = new up(10);
	public static final up aW = new up(11);
	public static final up aX = new up(12);
	public static final up bn = new up(13);
	public static final up bo = new up(14);
	public static final up bw = new up(15);

	/** Item id. */
	public final int cj;
	int maxStackSize = 64;
	int maxDamage;
	boolean hasSubtypes;
	String name;
	tj tab;

	public up(int id)
	{
		cj = 256 + id;
		e[cj] = this;
	}

	public up a(tj tab)
	{
		this.tab = tab;
		return this;
	}

	public up a(boolean subtypes)
	{
		hasSubtypes = subtypes;
		return this;
	}

	public up b(String name)
	{
		this.name = "item." + name;
		return this;
	}

	/** Icon index (drawing only). */
	public up c(int icon)
	{
		return this;
	}

	public up d(int max)
	{
		maxStackSize = max;
		return this;
	}

	public up e(int max)
	{
		maxDamage = max;
		return this;
	}

	/** Name key ("item.null" when none was set, as in the game). */
	public String a()
	{
		return name == null ? "item.null" : name;
	}

	/** Name key of a stack. */
	public String d(ur stack)
	{
		return a();
	}

	/** Metadata a damage value places. */
	public int b(int damage)
	{
		return 0;
	}

	public int getMaxDamage()
	{
		return maxDamage;
	}

	public boolean getHasSubtypes()
	{
		return hasSubtypes;
	}

	/** Sub-items for a creative tab. */
	public void a(int id, tj tab, List list)
	{
		list.add(new ur(id, 1, 0));
	}

	/** Tooltip lines. */
	public void a(ur stack, qx player, List lines, boolean advanced)
	{
	}

	/** Used on a block; true when something happened. */
	public boolean a(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	/** Right-clicked in the air; returns the stack the player holds afterwards. */
	public ur a(ur stack, yc world, qx player)
	{
		return stack;
	}

	public vb f(ur stack)
	{
		return vb.a;
	}

	/** Stack limit. */
	public int k()
	{
		return maxStackSize;
	}

	/** Has a container item left after crafting. */
	public boolean s()
	{
		return false;
	}

	/** The container item leaves the crafting grid. */
	public boolean j(ur stack)
	{
		return true;
	}

	public ur getContainerItemStack(ur stack)
	{
		return null;
	}

	public boolean shouldPassSneakingClickToBlock(yc world, int x, int y, int z)
	{
		return false;
	}

	public String getTextureFile()
	{
		return "/gui/items.png";
	}

	/** The block the player looks at within reach (5 blocks), or null. */
	protected aoh a(yc world, qx player, boolean liquids)
	{
		double yaw = Math.toRadians(player.z), pitch = Math.toRadians(player.A);
		double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
		double x = player.t, y = player.u + 1.62D - player.M, z = player.v;
		for (double d = 0; d <= 5.0D; d += 0.05D)
		{
			int bx = (int) Math.floor(x + dx * d), by = (int) Math.floor(y + dy * d), bz = (int) Math.floor(z + dz * d);
			if (world.a(bx, by, bz) > 0)
				return new aoh(bx, by, bz, 0);
		}
		return null;
	}
}
