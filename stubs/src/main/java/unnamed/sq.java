// Stand-in for the game's crafting-result slot (obfuscated name sq), written from the mod's calls.
package unnamed;

public class sq extends sr
{
	private final la craftMatrix;
	private final qx player;

	public sq(qx player, la craftMatrix, la result, int index, int x, int y)
	{
		super(result, index, x, y);
		this.player = player;
		this.craftMatrix = craftMatrix;
	}

	public boolean a(ur stack)
	{
		return false;
	}

	/** Taking the result uses one item of each grid slot; container items stay or go to the player, or break when worn out. */
	public void a(qx player, ur stack)
	{
		for (int i = 0; i < craftMatrix.k_(); i++)
		{
			ur in = craftMatrix.a(i);
			if (in == null)
				continue;
			craftMatrix.a(i, 1);
			up item = in.b();
			if (item != null && item.s())
			{
				ur cont = item.getContainerItemStack(in);
				// worn past its maximum damage, it breaks
				if (cont != null && cont.f() && cont.j() > cont.k())
					cont = null;
				if (cont != null && (!item.j(in) || !player.bJ.a(cont)))
				{
					if (craftMatrix.a(i) == null)
						craftMatrix.a(i, cont);
					else
						player.c(cont);
				}
			}
		}
	}
}
