// Stand-in for the game's double-chest inventory (obfuscated name kz), written from the mod's calls.
package unnamed;

public class kz implements la
{
	private final String name;
	private final la first, second;

	public kz(String name, la first, la second)
	{
		this.name = name;
		this.first = first;
		this.second = second;
	}

	private la inv(int slot)
	{
		return slot < first.k_() ? first : second;
	}

	private int idx(int slot)
	{
		return slot < first.k_() ? slot : slot - first.k_();
	}

	public int k_()
	{
		return first.k_() + second.k_();
	}

	public ur a(int slot)
	{
		return inv(slot).a(idx(slot));
	}

	public ur a(int slot, int n)
	{
		return inv(slot).a(idx(slot), n);
	}

	public ur a_(int slot)
	{
		return inv(slot).a_(idx(slot));
	}

	public void a(int slot, ur stack)
	{
		inv(slot).a(idx(slot), stack);
	}

	public String b()
	{
		return name;
	}

	public int c()
	{
		return first.c();
	}

	public void d()
	{
		first.d();
		second.d();
	}

	public boolean a_(qx player)
	{
		return first.a_(player) && second.a_(player);
	}

	public void f()
	{
		first.f();
		second.f();
	}

	public void l_()
	{
		first.l_();
		second.l_();
	}
}
