// Stand-in for the game's container (obfuscated name rq), written from the mod's calls.
// Slot clicks move stacks between slots and the cursor the usual way.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class rq
{
	/** Slots. */
	public List c = new ArrayList();

	/** Adds a slot. */
	protected sr a(sr slot)
	{
		slot.g = c.size();
		c.add(slot);
		return slot;
	}

	/** The player may use it. */
	public abstract boolean a(qx player);

	/**
	 * Sends changed slots: when this is the open container of the client's player on the server,
	 * the client's screen gets a copy of each stack that differs in a slot of the same number.
	 */
	public void b()
	{
		net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.x();
		qx server = (qx) cpw.mods.fml.common.network.PacketDispatcher.serverPlayer;
		if (server == null || server.bL != this || !(mc.r instanceof avf))
			return;
		rq client = ((avf) mc.r).container;
		if (client == this || client.getClass() != getClass())
			return;
		for (int i = 0; i < c.size() && i < client.c.size(); i++)
		{
			sr from = (sr) c.get(i), to = (sr) client.c.get(i);
			if (from.f == null || to.f == null || from.f == to.f)
				continue;
			ur x = from.c(), y = to.c();
			if (x == null ? y != null : y == null || x.a != y.a || !same(x, y))
				to.c(x == null ? null : x.l());
		}
	}

	/** An inventory of the container (crafting grid) changed. */
	public void a(la inv)
	{
		b();
	}

	/** Player present or not. */
	public void a(qx player, boolean present)
	{
	}

	/** Closed: the cursor stack is dropped. */
	public void b(qx player)
	{
		ur held = player.bJ.n();
		if (held != null)
		{
			player.c(held);
			player.bJ.b(null);
		}
	}

	static boolean same(ur x, ur y)
	{
		return x.a(y) && qw.sameTag(x, y);
	}

	/** Moves a stack by mergeing it into slots from..to-1 (backwards if reverse); true if some moved. */
	protected boolean a(ur stack, int from, int to, boolean reverse)
	{
		boolean moved = false;
		for (int pass = 0; pass < 2 && stack.a > 0; pass++)
			for (int k = 0; k < to - from && stack.a > 0; k++)
			{
				sr s = (sr) c.get(reverse ? to - 1 - k : from + k);
				ur in = s.c();
				if (pass == 0 && in != null && same(in, stack) && in.a < Math.min(in.d(), s.a()))
				{
					int n = Math.min(stack.a, Math.min(in.d(), s.a()) - in.a);
					in.a += n;
					stack.a -= n;
					s.e();
					moved = true;
				}
				else if (pass == 1 && in == null && s.a(stack))
				{
					s.c(stack.l());
					stack.a = 0;
					moved = true;
				}
			}
		return moved;
	}

	/**
	 * Shift-click: moves the slot's stack between the player's inventory slots and the others;
	 * returns a copy of what was in the slot, or null when nothing moved.
	 */
	public ur b(qx player, int slotNum)
	{
		sr s = (sr) c.get(slotNum);
		ur in = s.c();
		if (in == null)
			return null;
		ur before = in.l();
		int first = -1;
		for (int i = 0; i < c.size(); i++)
			if (((sr) c.get(i)).f instanceof qw)
			{
				first = i;
				break;
			}
		if (first < 0)
			return null;
		boolean moved = s.f instanceof qw ? a(in, 0, first, false) : a(in, first, c.size(), true);
		if (!moved)
			return null;
		if (in.a == 0)
			s.c(null);
		else
			s.e();
		s.a(player, in);
		return before;
	}

	/**
	 * Slot click: mouse 0 = left, 1 = right; shift > 0 = shift-click; slot -999 = outside
	 * (drops the cursor stack). Returns a copy of the slot's stack before the click.
	 */
	public ur a(int slotNum, int mouse, int shift, qx player)
	{
		qw inv = player.bJ;
		ur held = inv.n();
		if (slotNum == -999)
		{
			if (held != null)
			{
				player.c(mouse == 0 ? held : held.a(1));
				if (mouse == 0 || held.a == 0)
					inv.b(null);
			}
			return null;
		}
		if (slotNum < 0 || slotNum >= c.size())
			return null;
		sr slot = (sr) c.get(slotNum);
		if (shift > 0)
			return b(player, slotNum);
		ur in = slot.c();
		ur result = in == null ? null : in.l();
		if (in == null)
		{
			if (held != null && slot.a(held))
			{
				int n = Math.min(mouse == 0 ? held.a : 1, slot.a());
				slot.c(held.a(n));
				if (held.a == 0)
					inv.b(null);
			}
		}
		else if (slot.a(player))
		{
			if (held == null)
			{
				ur taken = slot.a(mouse == 0 ? in.a : (in.a + 1) / 2);
				inv.b(taken);
				if (slot.c() != null && slot.c().a == 0)
					slot.c(null);
				slot.a(player, taken);
			}
			else if (slot.a(held))
			{
				if (same(in, held))
				{
					int n = Math.min(mouse == 0 ? held.a : 1, Math.min(slot.a(), in.d()) - in.a);
					if (n > 0)
					{
						held.a -= n;
						in.a += n;
						if (held.a == 0)
							inv.b(null);
						slot.e();
					}
				}
				else if (held.a <= slot.a())
				{
					slot.c(held);
					inv.b(in);
				}
			}
			else if (same(in, held) && held.d() > 1)
			{
				// Result-like slot: take the whole stack onto the cursor when it fits.
				if (held.a + in.a <= held.d())
				{
					held.a += in.a;
					ur taken = slot.a(in.a);
					if (slot.c() != null && slot.c().a == 0)
						slot.c(null);
					slot.a(player, taken);
				}
			}
		}
		return result;
	}
}
