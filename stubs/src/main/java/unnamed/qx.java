// Stand-in for the game's player (obfuscated name qx), written from the mod's calls.
package unnamed;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class qx extends md implements Player
{
	/** Capabilities: d = creative (held items are not used up). */
	public static class Capabilities
	{
		public boolean d;
	}

	private final String name;
	public qw bJ = new qw(this);
	/** Open container, null when none. */
	public rq bL;
	public Capabilities cd = new Capabilities();
	public boolean sneaking;
	/** Chat lines received. */
	public final List<String> chat = new ArrayList<String>();

	public qx(yc world, String name)
	{
		super(world);
		this.name = name;
	}

	/** Chat line. */
	public void a(String line)
	{
		chat.add(line);
	}

	/** Sneaking. */
	public boolean ah()
	{
		return sneaking;
	}

	/** Name. */
	public String an()
	{
		return name;
	}

	/** Held stack. */
	public ur bS()
	{
		return bJ.h();
	}

	/** Drops a stack into the world at the player. */
	public void c(ur stack)
	{
		if (stack != null)
			p.d(new px(p, t, u + 1.3D, v, stack));
	}

	/** Closes the open container; it gets its closed hook. The client's player tells the server, which closes its own. */
	public void i()
	{
		if (bL != null)
			bL.b(this);
		bL = null;
		if (p.I)
			((qx) PacketDispatcher.serverPlayer).i();
	}

	/**
	 * Opens the server container (bL) and, for the client's player, the client's screen for the same
	 * id in the client's world, both from the GUI handler registered for the mod; the screen is set
	 * up as the game shows it.
	 */
	public void openGui(Object mod, int id, yc world, int x, int y, int z)
	{
		IGuiHandler h = NetworkRegistry.instance().getGuiHandler(mod);
		if (h == null)
			return;
		Object server = h.getServerGuiElement(id, this, world, x, y, z);
		if (server instanceof rq)
		{
			i();
			bL = (rq) server;
		}
		if (this != PacketDispatcher.serverPlayer)
			return;
		Side old = FMLCommonHandler.instance().getEffectiveSide();
		FMLCommonHandler.setEffectiveSide(Side.CLIENT);
		try
		{
			Object client = h.getClientGuiElement(id, Minecraft.x().g, Minecraft.x().e, x, y, z);
			if (client instanceof aul)
			{
				Minecraft.x().r = (aul) client;
				((aul) client).a(Minecraft.x(), 427, 240);
			}
		}
		finally
		{
			FMLCommonHandler.setEffectiveSide(old);
		}
	}
}
