// Stands in for the mod loader and the game around it (the host): builds the @Mod class, runs its
// phases, makes the server's world and the client's own (a single-player game), generates chunks,
// runs ticks and prints what the mod registered. Its static helpers (start, generate, login, hold,
// placeBlock, rightClickBlock, breakBlock, useItem, clickSlot, screen, pressButton, typeKey,
// clickMouse, tick) do what the game and a player do.
//
// Run: java -cp <stub classes>:<mod classes>:<lwjgl, guava> cpw.mods.fml.common.Loader <config folder>
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.oredict.OreDictionary;

import unnamed.ModLoader;
import unnamed.amq;
import unnamed.aul;
import unnamed.iq;
import unnamed.px;
import unnamed.qx;
import unnamed.up;
import unnamed.ur;
import unnamed.wj;
import unnamed.wn;
import unnamed.yc;
import unnamed.zw;

public class Loader {
	public static final String MOD_CLASS = "appeng.common.AppEng";
	/** The other mods whose stand-ins are here (ModLoader ids); -Dmods= names the ones loaded instead. */
	public static final String ALL_MODS = "BuildCraft|Core,LogisticsPipes|Main,ComputerCraft,GregTech_Addon,IC2,ThermalExpansion";

	/** The server's world (the client's own is Minecraft.x().e). */
	public static yc world;
	public static Object mod;

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: Loader <config folder>");
			System.exit(2);
		}
		start(new File(args[0]));

		Mod m = mod.getClass().getAnnotation(Mod.class);
		System.out.println("Mod: " + m.modid() + " (" + m.name() + ") " + m.version());
		System.out.println("Blocks (" + GameRegistry.blocks.size() + "):");
		for (Map.Entry<String, amq> e : GameRegistry.blocks.entrySet())
			System.out.println("  " + e.getKey() + " id " + e.getValue().cm);
		System.out.println("Items (" + GameRegistry.items.size() + "):");
		for (Map.Entry<String, up> e : GameRegistry.items.entrySet())
			System.out.println("  " + e.getKey() + " id " + e.getValue().cj);
		System.out.println("Tile entities (" + GameRegistry.tileEntities.size() + "): " + GameRegistry.tileEntities.keySet());
		System.out.println("Display names: " + LanguageRegistry.names.size());
		System.out.println("Recipes: " + wn.a().b().size());
		System.out.println("Smelting: " + wj.a().count());
		System.out.println("Ore dictionary: " + java.util.Arrays.asList(OreDictionary.getOreNames()));
		System.out.println("World generators: " + GameRegistry.worldGenerators.size());

		for (int cx = 0; cx < 2; cx++)
			for (int cz = 0; cz < 2; cz++)
				generate(cx, cz);
		Map<String, Integer> found = new TreeMap<String, Integer>();
		for (int x = -8; x < 40; x++)
			for (int y = 0; y < 128; y++)
				for (int z = -8; z < 40; z++) {
					int id = world.a(x, y, z);
					if (id != 0 && id != amq.w.cm) {
						String k = id + ":" + world.h(x, y, z);
						found.put(k, found.containsKey(k) ? found.get(k) + 1 : 1);
					}
				}
		System.out.println("Generated in chunks 0..1 x 0..1 (id:meta=count, besides stone): " + found);

		iq player = login("Player");
		tick(20);
		System.out.println("Ran 20 ticks; " + player.an() + " got " + player.chat.size() + " chat lines" + (player.chat.isEmpty() ? "" : ": " + player.chat));
		System.exit(0);
	}

	/** Loads the mod class, registers its packet handlers and runs its three phases (once). */
	public static Object start(File configDir) throws Exception {
		if (mod != null)
			return mod;
		for (String id : System.getProperty("mods", ALL_MODS).split(","))
			if (id.length() > 0)
				ModLoader.loadedMods.add(id);
		MinecraftServer.setServer(new MinecraftServer());
		world = new yc(0);
		Minecraft.x().e = new yc(0);
		Minecraft.x().e.I = true;

		Class c = Class.forName(MOD_CLASS);
		Mod m = (Mod) c.getAnnotation(Mod.class);
		Object instance = c.newInstance();

		NetworkMod nm = (NetworkMod) c.getAnnotation(NetworkMod.class);
		if (nm != null) {
			register(nm.clientPacketHandlerSpec(), Side.CLIENT);
			register(nm.serverPacketHandlerSpec(), Side.SERVER);
		}

		// the client starts the mods in a single-player game
		configDir.mkdirs();
		Side old = FMLCommonHandler.instance().getEffectiveSide();
		FMLCommonHandler.setEffectiveSide(Side.CLIENT);
		try {
			phase(instance, Mod.PreInit.class, new FMLPreInitializationEvent(new File(configDir, m.modid() + ".cfg")));
			phase(instance, Mod.Init.class, new FMLInitializationEvent());
			phase(instance, Mod.PostInit.class, new FMLPostInitializationEvent());
		} finally {
			FMLCommonHandler.setEffectiveSide(old);
		}
		mod = instance;
		return mod;
	}

	private static void register(NetworkMod.SidedPacketHandler spec, Side side) throws Exception {
		if (spec.channels().length == 0)
			return;
		IPacketHandler h = spec.packetHandler().newInstance();
		for (String channel : spec.channels())
			NetworkRegistry.instance().registerChannel(h, channel, side);
	}

	private static void phase(Object instance, Class<? extends Annotation> marker, Object event) throws Exception {
		for (Method m : instance.getClass().getMethods()) {
			if (!m.isAnnotationPresent(marker))
				continue;
			try {
				m.invoke(instance, event);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof Exception)
					throw (Exception) e.getCause();
				throw (Error) e.getCause();
			}
		}
	}

	/** Lays stone up to the ground level in the chunk, then lets every world generator fill it. */
	public static void generate(int chunkX, int chunkZ) {
		int top = world.u.i();
		for (int x = 0; x < 16; x++)
			for (int z = 0; z < 16; z++)
				for (int y = 1; y <= top; y++)
					world.b(chunkX * 16 + x, y, chunkZ * 16 + z, amq.w.cm, 0);
		zw provider = new zw() {
		};
		for (IWorldGenerator g : GameRegistry.worldGenerators)
			g.generate(new Random(((long) chunkX * 341873128712L) ^ ((long) chunkZ * 132897987541L)), chunkX, chunkZ, world, provider, provider);
	}

	/** Makes a player in the world and logs it in; the first one is the client's, who gets its own player in the client's world. */
	public static iq login(String name) {
		iq p = new iq(world, name);
		p.b(0.5D, 64.0D, 0.5D);
		world.d(p);
		MinecraftServer.getServer().ad().b.add(p);
		if (Minecraft.x().g == null) {
			Minecraft.x().g = new qx(Minecraft.x().e, name);
			PacketDispatcher.serverPlayer = p;
		}
		NetworkRegistry.instance().playerLoggedIn(p);
		return p;
	}

	/** Puts the stack in the player's selected hotbar slot. */
	public static void hold(qx player, ur stack) {
		player.bJ.a[player.bJ.c] = stack;
	}

	// a used-up stack leaves the hand
	private static void dropEmpty(qx player) {
		ur held = player.bS();
		if (held != null && held.a <= 0)
			hold(player, null);
	}

	/** The held item's place method on block x, y, z at the side (an item block puts its block next to it). */
	public static boolean placeBlock(qx player, ur stack, int x, int y, int z, int side) {
		hold(player, stack);
		boolean done = stack.b().a(stack, player, world, x, y, z, side, 0.5F, 0.5F, 0.5F);
		dropEmpty(player);
		return done;
	}

	/** The block's activated hook (unless sneaking with an item), else the held item's use on the block. */
	public static boolean rightClickBlock(qx player, ur stack, int x, int y, int z, int side) {
		hold(player, stack);
		amq block = amq.p[world.a(x, y, z)];
		if (block != null && (!player.ah() || stack == null || stack.b().shouldPassSneakingClickToBlock(world, x, y, z))) {
			if (block.a(world, x, y, z, player, side, 0.5F, 0.5F, 0.5F))
				return true;
		}
		if (stack == null)
			return false;
		boolean done = stack.b().a(stack, player, world, x, y, z, side, 0.5F, 0.5F, 0.5F);
		dropEmpty(player);
		return done;
	}

	/** The player breaks the block holding the stack; what it drops is spawned and returned. */
	public static List breakBlock(qx player, ur stack, int x, int y, int z) {
		hold(player, stack);
		amq block = amq.p[world.a(x, y, z)];
		int meta = world.h(x, y, z);
		if (block == null || !block.removeBlockByPlayer(world, player, x, y, z))
			return new ArrayList();
		List drops = block.getBlockDropped(world, x, y, z, meta, 0);
		for (Object d : drops)
			world.d(new px(world, x + 0.5D, y + 0.5D, z + 0.5D, (ur) d));
		return drops;
	}

	/** Right-click in the air with the stack; the result becomes the held stack. */
	public static ur useItem(qx player, ur stack) {
		hold(player, stack);
		ur result = stack.b().a(stack, world, player);
		hold(player, result);
		dropEmpty(player);
		return player.bS();
	}

	/** Clicks a slot of the player's open container (mouse 0 left, 1 right; shift 1 shift-click). */
	public static ur clickSlot(qx player, int slot, int mouse, int shift) {
		return player.bL.a(slot, mouse, shift, player);
	}

	/** The open client screen, or null. */
	public static aul screen() {
		return Minecraft.x().r;
	}

	/** Presses the open screen's index-th button (client side). */
	public static void pressButton(final int index) {
		final aul s = screen();
		client(new Runnable() {
			public void run() {
				s.pressButton(index);
			}
		});
	}

	/** Presses the open screen's button with the label; false when there is none. */
	public static boolean pressButton(final String label) {
		final aul s = screen();
		final boolean[] pressed = new boolean[1];
		client(new Runnable() {
			public void run() {
				pressed[0] = s.pressButton(label);
			}
		});
		return pressed[0];
	}

	/** Clicks the open screen at x, y (screen coordinates). */
	public static void clickMouse(final int x, final int y, final int button) {
		final aul s = screen();
		client(new Runnable() {
			public void run() {
				s.clickMouse(x, y, button);
			}
		});
	}

	/** Types a key into the open screen. */
	public static void typeKey(final char c, final int key) {
		final aul s = screen();
		client(new Runnable() {
			public void run() {
				s.typeKey(c, key);
			}
		});
	}

	/** Runs client code with the effective side switched to CLIENT. */
	private static void client(Runnable r) {
		Side old = FMLCommonHandler.instance().getEffectiveSide();
		FMLCommonHandler.setEffectiveSide(Side.CLIENT);
		try {
			r.run();
		} finally {
			FMLCommonHandler.setEffectiveSide(old);
		}
	}

	/**
	 * n ticks: the server's world tick (handlers around the tile entities) and the changes of the client player's open container sent to
	 * its screen, then the client's: it handles the packets sent to it, then its render tick.
	 */
	public static void tick(int n) {
		for (int i = 0; i < n; i++) {
			TickRegistry.tick(Side.SERVER, TickType.WORLD, true, world);
			world.tick();
			TickRegistry.tick(Side.SERVER, TickType.WORLD, false, world);
			qx p = (qx) PacketDispatcher.serverPlayer;
			if (p != null && p.bL != null)
				p.bL.b();
			client(new Runnable() {
				public void run() {
					PacketDispatcher.deliverToClient();
					TickRegistry.tick(Side.CLIENT, TickType.RENDER, true, 0.0F);
					TickRegistry.tick(Side.CLIENT, TickType.RENDER, false, 0.0F);
				}
			});
		}
	}
}
