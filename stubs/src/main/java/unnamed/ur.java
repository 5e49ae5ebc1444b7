// Stand-in for the game's item stack (obfuscated name ur), written from the mod's calls.
package unnamed;

import cpw.mods.fml.common.registry.LanguageRegistry;

import java.util.ArrayList;
import java.util.List;

public class ur
{
	/** Count. */
	public int a;
	/** Item id. */
	public int c;
	private int damage;
	private bq tag;

	public ur(up item)
	{
		this(item.cj, 1, 0);
	}

	public ur(up item, int count)
	{
		this(item.cj, count, 0);
	}

	public ur(up item, int count, int damage)
	{
		this(item.cj, count, damage);
	}

	public ur(amq block)
	{
		this(block.cm, 1, 0);
	}

	public ur(amq block, int count)
	{
		this(block.cm, count, 0);
	}

	public ur(amq block, int count, int damage)
	{
		this(block.cm, count, damage);
	}

	public ur(int id, int count, int damage)
	{
		c = id;
		a = count;
		this.damage = damage;
	}

	/** Loads a stack from NBT; null when there is no item. */
	public static ur a(bq tag)
	{
		if (!tag.b("id"))
			return null;
		ur s = new ur(tag.e("id") & 0xFFFF, tag.c("Count"), tag.e("Damage"));
		if (tag.b("tag"))
			s.tag = tag.l("tag");
		return s;
	}

	/** Writes the stack to NBT. */
	public bq b(bq out)
	{
		out.a("id", c);
		out.a("Count", (byte) a);
		out.a("Damage", damage);
		if (tag != null)
			out.a("tag", (bq) tag.copy());
		return out;
	}

	/** The item. */
	public up b()
	{
		return up.e[c];
	}

	/** Name key. */
	public String a()
	{
		up i = b();
		return i == null ? "item.null" : i.d(this);
	}

	/** Display name, from the language registry. */
	public String r()
	{
		return LanguageRegistry.getName(a());
	}

	/** Splits off n items. */
	public ur a(int n)
	{
		ur s = new ur(c, n, damage);
		if (tag != null)
			s.tag = (bq) tag.copy();
		a -= n;
		return s;
	}

	/** Same item id and damage. */
	public boolean a(ur o)
	{
		return o != null && c == o.c && damage == o.damage;
	}

	/** Tooltip lines. */
	public List<String> a(qx player, boolean advanced)
	{
		List<String> lines = new ArrayList<String>();
		lines.add(r());
		if (b() != null)
			b().a(this, player, lines, advanced);
		return lines;
	}

	public void b(int damage)
	{
		this.damage = damage;
	}

	/** Max stack size. */
	public int d()
	{
		up i = b();
		return i == null ? 64 : i.k();
	}

	public void d(bq tag)
	{
		this.tag = tag;
	}

	/** Damageable item. */
	public boolean f()
	{
		up i = b();
		return i != null && i.getMaxDamage() > 0;
	}

	/** Item has subtypes. */
	public boolean g()
	{
		up i = b();
		return i != null && i.getHasSubtypes();
	}

	/** Damage value. */
	public int j()
	{
		return damage;
	}

	/** Max damage. */
	public int k()
	{
		up i = b();
		return i == null ? 0 : i.getMaxDamage();
	}

	/** Copy. */
	public ur l()
	{
		ur s = new ur(c, a, damage);
		if (tag != null)
			s.tag = (bq) tag.copy();
		return s;
	}

	/** Has a tag. */
	public boolean o()
	{
		return tag != null;
	}

	public bq p()
	{
		return tag;
	}
}
