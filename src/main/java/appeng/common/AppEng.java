/*
 * Acts as the mod's entry point and drives its three loader phases in order. preInit reads the
 * configuration and may start a background version check. load builds the items and the three
 * container blocks, adds the sub-blocks to those containers, and publishes their stacks into the
 * API holder classes Blocks and Items. It also registers the GUI handler, renderers, tick
 * handlers, the world generator and the ore-dictionary names. postInit depends on those published
 * stacks to add crafting, grinder and smelting recipes and the tile entities, then tries each
 * optional integration in its own try block; every other part of the program reads the public
 * static fields filled in here.
 */
package appeng.common;

import appeng.api.Blocks;
import appeng.api.ICellRegistry;
import appeng.api.IExternalStorageRegistry;
import appeng.api.IGrinderRecipeManager;
import appeng.api.Items;
import appeng.api.Materials;
import appeng.api.Util;
import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryUtil;
import appeng.gui.AppEngGuiHandler;
import appeng.me.AppEngCellRegistry;
import appeng.me.BasicCellHandler;
import appeng.me.MEInventoryUtil;
import appeng.me.block.BlockAssembler;
import appeng.me.block.BlockAssemblerFieldWall;
import appeng.me.block.BlockCable;
import appeng.me.block.BlockChest;
import appeng.me.block.BlockColorlessCable;
import appeng.me.block.BlockController;
import appeng.me.block.BlockCraftingAccelerator;
import appeng.me.block.BlockCraftingMonitor;
import appeng.me.block.BlockCraftingTerminal;
import appeng.me.block.BlockDarkCable;
import appeng.me.block.BlockDrive;
import appeng.me.block.BlockHeatVent;
import appeng.me.block.BlockIOPort;
import appeng.me.block.BlockInputCable;
import appeng.me.block.BlockInterface;
import appeng.me.block.BlockLevelEmitter;
import appeng.me.block.BlockOutputCable;
import appeng.me.block.BlockP2PTunnel;
import appeng.me.block.BlockPatternEncoder;
import appeng.me.block.BlockPreformatter;
import appeng.me.block.BlockProgramableInterface;
import appeng.me.block.BlockStorageBus;
import appeng.me.block.BlockStorageMonitor;
import appeng.me.block.BlockTerminal;
import appeng.me.block.BlockWireless;
import appeng.me.tile.TileAssembler;
import appeng.me.tile.TileAssemblerMB;
import appeng.me.tile.TileCable;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileColorlessCable;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileCraftingTerminal;
import appeng.me.tile.TileDarkCable;
import appeng.me.tile.TileDrive;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TileInputCable;
import appeng.me.tile.TileInterface;
import appeng.me.tile.TileLevelEmitter;
import appeng.me.tile.TileOutputCable;
import appeng.me.tile.TileP2PTunnel;
import appeng.me.tile.TilePatternEncoder;
import appeng.me.tile.TilePreformatter;
import appeng.me.tile.TileProgramableInterface;
import appeng.me.tile.TileStorageBus;
import appeng.me.tile.TileStorageMonitor;
import appeng.me.tile.TileTerminal;
import appeng.me.tile.TileWireless;
import appeng.proxy.IProxyBC;
import appeng.proxy.IProxyCC;
import appeng.proxy.IProxyFactorization;
import appeng.proxy.IProxyGregTech;
import appeng.proxy.IProxyIC2;
import appeng.proxy.IProxyLP;
import appeng.proxy.IProxyMFR;
import appeng.proxy.IProxyPowerMJ;
import appeng.proxy.IProxyTE;
import appeng.proxy.ProxyBC;
import appeng.proxy.ProxyCC;
import appeng.proxy.ProxyFactorization;
import appeng.proxy.ProxyGregTech;
import appeng.proxy.ProxyIC2;
import appeng.proxy.ProxyLP;
import appeng.proxy.ProxyMFR;
import appeng.proxy.ProxyPowerMJ;
import appeng.proxy.ProxyTE;
import appeng.proxy.helpers.AppEngHandler;
import appeng.proxy.helpers.FactorizationHandler;
import appeng.proxy.helpers.GregTechHandler;
import appeng.proxy.helpers.IFacadeProxy;
import appeng.proxy.helpers.MFRDSUHandler;
import appeng.render.AppEngBlockRenderer;
import appeng.render.MERenderEvents;
import appeng.tech1.block.BlockGrinder;
import appeng.tech1.block.BlockPhantom;
import appeng.tech1.block.BlockQuartz;
import appeng.tech1.tile.TileGrinder;
import appeng.tech1.tile.TilePhantom;
import appeng.tools.toolEntropyAccelerator;
import appeng.tools.toolQuartzAxe;
import appeng.tools.toolQuartzHoe;
import appeng.tools.toolQuartzKnife;
import appeng.tools.toolQuartzPick;
import appeng.tools.toolQuartzShovel;
import appeng.tools.toolQuartzSword;
import appeng.tools.toolQuartzWrench;
import appeng.tools.toolVibrationCatalyst;
import appeng.util.Platform;

import buildcraft.api.recipes.AssemblyRecipe;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.IWorldGenerator;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;

import java.util.Random;

import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;

import unnamed.aby;
import unnamed.amq;
import unnamed.up;
import unnamed.ur;
import unnamed.wj;
import unnamed.wn;
import unnamed.yc;
import unnamed.zw;

/**
 * Annotation values must be compile-time constants, which is why the id, name and version are
 * static final String literals below rather than values read from the configuration.
 */
@Mod(modid = AppEng.MOD_ID, name = AppEng.MOD_NAME, version = AppEng.MOD_VERSION)
@NetworkMod(clientSideRequired = true, serverSideRequired = true, clientPacketHandlerSpec = @NetworkMod.SidedPacketHandler(channels = { "AX2AppEng.net" }, packetHandler = AppEngClientPacketHandler.class), serverPacketHandlerSpec = @NetworkMod.SidedPacketHandler(channels = { "AX2AppEng.net" }, packetHandler = AppEngServerPacketHandler.class))
public class AppEng implements IWorldGenerator {

	public static final String MOD_ID = "AppliedEnergistics";
	public static final String MOD_NAME = "Applied Energistics";
	// This is the version the loader annotation reports, while currentVersion starts from
	// INSTALLED_VERSION instead, so the two strings can differ.
	public static final String MOD_VERSION = "rv.9.i.patched.4";
	// The version preInit starts with; the connection handler compares the checker's find to it.
	public static final String INSTALLED_VERSION = "rv.9.i";
	// Created once when the class is initialised, before any loader phase runs, so it is already
	// set whenever a caller reads it.
	public static final IFacadeProxy nFacadeProxy = new NullFacadeProxy();

	// Stays null until preInit; load reads static fields of AppEngConfiguration directly, and only
	// preInit uses this instance (its lastLoaded value).
	public static AppEngConfiguration config;
	// Shared with the version checker thread; the synchronized getter and setter near the end of
	// the class lock on the mod instance, while preInit writes it directly before that thread
	// exists.
	public static String currentVersion;

	// Stays null when the version checker is disabled in the configuration, because the thread is
	// only created inside that check.
	public static Thread versionCheckThread;

	// Each tool field is assigned in load and wrapped in a new ur that is stored in the matching
	// Items field; the recipes in postInit use the Items copies.
	public static toolQuartzAxe itemToolQuartzAxe;
	public static toolQuartzHoe itemToolQuartzHoe;
	public static toolQuartzSword itemToolQuartzSword;
	public static toolQuartzShovel itemToolQuartzShovel;
	public static toolQuartzPick itemToolQuartzPick;
	public static toolQuartzWrench itemToolQuartzWrench;
	public static toolQuartzKnife itemQuartzKnife;
	// These two fields and their Items counterparts stay null unless enableEntropyAcc or
	// enableVibrationCata is set, and postInit checks the Items fields for null before adding
	// their recipes.
	public static toolEntropyAccelerator itemEntropyAccelerator;
	public static toolVibrationCatalyst itemVibrationCatalyst;

	// Built from configured ids at the top of load, before any stack is read from AppEngMultiItem.
	public static AppEngMaterials itemMaterials;
	public static AppEngMultiItem itemMulti;

	// Container for the quartz ore and grinder sub-blocks; registered with AppEngWorldItemBlock
	// rather than the item block the two multi-blocks share.
	public static AppEngWorldBlock blockWorld;
	// Two containers for the ME sub-blocks; each sub-block is constructed with its container and
	// then passed to that same container's addSubBlock, in the fixed order used in load.
	public static AppEngMultiBlock blockMultiA;
	public static AppEngMultiBlock blockMultiB;

	// Registered in load with this mod instance as its owner, so it serves the GUIs for this mod
	// only.
	public static AppEngGuiHandler guiHandler;

	// Set only on the client; on a dedicated server it stays null.
	public static AppEngBlockRenderer AppEngRenderer;
	// Set by the constructor, which the mod loader calls when it creates this class, so static
	// code can reach the instance that registered the GUI handler and world generator.
	public static AppEng myInstance = null;

	public AppEng() {
		AppEng.myInstance = this;
	}

	// postInit sets this to true when the BuildCraft lookups succeed and to false in the catch;
	// before postInit it keeps this default.
	public static boolean buildCraftMode = false;

	// Blocks
	public static BlockQuartz blkQuartz;
	// Every block field below is assigned during load and is null before that phase.
	public static BlockGrinder blkGrinder;
	public static BlockCable blkCable;
	// Holds only the coloured cables; color index 0 goes to blkCable, so slot i holds the cable
	// built with color i + 1.
	public static BlockCable blkCable_Colored[] = new BlockCable[6];
	public static BlockAssembler blkAssembler;
	public static BlockController blkController;
	public static BlockDrive blkDrive;
	public static BlockPatternEncoder blkPatternEncoder;
	public static BlockWireless blkWireless;
	public static BlockTerminal blkTerminal;
	public static BlockChest blkChest;
	public static BlockInterface blkInterface;
	public static BlockPreformatter blkPreformatter;
	public static BlockOutputCable blkOutputCable;
	public static BlockInputCable blkInputCable;
	public static BlockPhantom blkPhantom;
	public static BlockCraftingTerminal blkCraftingTerminal;
	public static BlockLevelEmitter blkLevelEmitter;
	public static BlockCraftingAccelerator blkCraftingAccelerator;
	public static BlockHeatVent blkHeatVent;
	public static BlockAssemblerFieldWall blkAssemblerFieldWall;
	public static BlockDarkCable blkDarkCable;
	public static BlockIOPort blkIOPort;
	public static BlockCraftingMonitor blkCraftingMonitor;
	public static BlockStorageMonitor blkStorageMonitor;
	public static BlockColorlessCable blkColorlessCable;

	// Created at the start of load, so getGrinderRecipeManage returns null before then; postInit
	// fills it with ore-dictionary entries and explicit grinder recipes.
	public static AppEngRecipeManager GrinderRecipes;
	// Each proxy stays null unless its constructor in postInit completes without throwing, so a
	// caller must check for null before using one.
	public static IProxyIC2 IC2Proxy;
	public static IProxyTE TEProxy;
	public static IProxyBC BCProxy;
	public static IProxyCC CCProxy;
	public static IProxyLP LPProxy;
	public static IProxyPowerMJ PowerMJProxy;
	public static IProxyFactorization FactorizationProxy;
	public static IProxyGregTech GregTechProxy;
	public static IProxyMFR MFRProxy;
	// Unlike the other block fields these two are private; code elsewhere reaches the storage bus
	// only through the stack published in Blocks.blkStorageBus.
	private static BlockProgramableInterface blkProgramableInterface;
	private static BlockStorageBus blkStorageBus;

	// Both registries are created in load; postInit adds the base handlers and any integration
	// handlers to them through the Util accessors.
	public static AppEngExternalStorageRegistry ExternalStorageHandlers;
	public static AppEngCellRegistry CellRegistry;

	// Builds a new MEInventoryUtil around the given inventory on each call; nothing is cached.
	public static IMEInventoryUtil getIMEInventoryUtil(IMEInventory mei) {
		return new MEInventoryUtil(mei);
	}

	// Returns null if called before load has created the registry.
	public static ICellRegistry getCellRegistry() {
		return AppEng.CellRegistry;
	}

	public static IGrinderRecipeManager getGrinderRecipeManage() {
		return AppEng.GrinderRecipes;
	}

	// Same lifetime as the other registry getters: null until load has run.
	public static IExternalStorageRegistry getExternalStorageRegistry() {
		return AppEng.ExternalStorageHandlers;
	}

	// Runs only on the server; it queues an MEUpdateRequest for the given world and position on
	// MEGridEvents.requests, and the MEGridEvents tick handler registered in load works through
	// that queue, so on a client the call does nothing.
	public static void updateGridAt(yc w, int x, int y, int z) {
		if (Platform.isServer()) {
			MEGridEvents.requests.add(new MEUpdateRequest(w, new WorldCoord(x, y, z)));
		}
	}

	// Runs first of the three loader phases; it only reads configuration and never touches blocks
	// or items, which are not created until load.
	@Mod.PreInit
	public void preInit(FMLPreInitializationEvent event) {
		// The configuration must exist before load, because load takes every item and block id
		// from AppEngConfiguration.
		AppEng.config = new AppEngConfiguration(event.getSuggestedConfigurationFile());
		// Assigned before the checker thread is started, so the thread sees this value from its
		// first step.
		AppEng.currentVersion = AppEng.INSTALLED_VERSION;

		// The version check runs on its own thread, so startup does not wait for it. The field
		// versionCheckThread keeps a reference to that thread.
		if (AppEngConfiguration.enableVersionChecker) {
			// The checker receives config.lastLoaded from the configuration just read; the thread
			// is started and not joined, so preInit returns while the check may still be running.
			AppEng.versionCheckThread = new Thread(new VersionChecker(AppEng.config.lastLoaded));
			AppEng.versionCheckThread.start();
		}
	}

	// Prints only when allowLogging is on, and always at severe level regardless of what the
	// message is.
	public static void log(String msg) {
		if (AppEngConfiguration.allowLogging)
			FMLLog.severe("[AppEng] " + msg);
	}

	// An instance field that collects elapsed milliseconds from load and postInit; postInit logs
	// the sum. For example, 300 ms in load plus 500 ms in postInit gives a logged 800 ms.
	long totalStartTime = 0;

	// Runs after preInit; everything later in the class relies on the stacks this method publishes
	// in Blocks and Items.
	@Mod.Init
	public void load(FMLInitializationEvent event) {
		final long StartTime = System.currentTimeMillis();
		// Written directly to FMLLog, so it appears even when allowLogging is off, unlike messages
		// sent through log.
		FMLLog.severe("[AppEng] Starting Applied Energistics");

		// Created before any recipes exist; postInit adds all grinder entries to this manager.
		AppEng.GrinderRecipes = new AppEngRecipeManager();

		// A single loop counter reused by the two loops in this method.
		int x = 1;

		// The containers and items are built before any sub-block, because every sub-block
		// constructor below receives its container.
		AppEng.itemMaterials = new AppEngMaterials(AppEngConfiguration.itemMaterial);
		AppEng.itemMulti = new AppEngMultiItem(AppEngConfiguration.itemMulti);
		AppEng.blockMultiA = new AppEngMultiBlock(AppEngConfiguration.blockMulti);
		AppEng.blockMultiB = new AppEngMultiBlock(AppEngConfiguration.blockMulti2);
		AppEng.blockWorld = new AppEngWorldBlock(AppEngConfiguration.blockWorld);

		// Each container is registered under a fixed string name together with the item block
		// class that represents it as an item.
		GameRegistry.registerBlock(AppEng.blockMultiA, AppEngMultiItemBlock.class, "MultiBlock1");
		GameRegistry.registerBlock(AppEng.blockMultiB, AppEngMultiItemBlock.class, "MultiBlock2");
		GameRegistry.registerBlock(AppEng.blockWorld, AppEngWorldItemBlock.class, "WorldBlock");

		// The plain cable uses color 0; the loop below uses the colors from 1 upward.
		AppEng.blkCable = new BlockCable(AppEng.blockMultiA, 0);
		AppEng.blockMultiA.addSubBlock(AppEng.blkCable);

		AppEng.blkAssembler = new BlockAssembler(AppEng.blockMultiA);
		AppEng.blockMultiA.addSubBlock(AppEng.blkAssembler);

		AppEng.blkController = new BlockController(AppEng.blockMultiA);
		AppEng.blockMultiA.addSubBlock(AppEng.blkController);

		AppEng.blkDrive = new BlockDrive(AppEng.blockMultiA);
		AppEng.blockMultiA.addSubBlock(AppEng.blkDrive);

		AppEng.blkPatternEncoder = new BlockPatternEncoder(AppEng.blockMultiA);
		AppEng.blockMultiA.addSubBlock(AppEng.blkPatternEncoder);

		AppEng.blkWireless = new BlockWireless(AppEng.blockMultiA);
		AppEng.blockMultiA.addSubBlock(AppEng.blkWireless);

		AppEng.blkTerminal = new BlockTerminal(AppEng.blockMultiA);
		AppEng.blockMultiA.addSubBlock(AppEng.blkTerminal);

		AppEng.blkChest = new BlockChest(AppEng.blockMultiA);
		AppEng.blockMultiA.addSubBlock(AppEng.blkChest);

		AppEng.blkInterface = new BlockInterface(AppEng.blockMultiA);
		AppEng.blockMultiA.addSubBlock(AppEng.blkInterface);

		AppEng.blkPreformatter = new BlockPreformatter(AppEng.blockMultiA);
		AppEng.blockMultiA.addSubBlock(AppEng.blkPreformatter);

		// Builds one cable for each color index from 1 to Colors.length - 1 and stores it at x -
		// 1. For example, with seven entries in Colors, x runs 1 to 6 and fills slots 0 to 5,
		// matching the array size of 6.
		for (x = 1; x < IColoredMETile.Colors.length; x++) {
			final BlockCable blockCable = new BlockCable(AppEng.blockMultiA, x);
			AppEng.blkCable_Colored[x - 1] = blockCable;
			AppEng.blockMultiA.addSubBlock(blockCable);
		}

		// From here the sub-blocks go into blockMultiB, in the order in which they are added.
		AppEng.blkOutputCable = new BlockOutputCable(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkOutputCable);

		AppEng.blkInputCable = new BlockInputCable(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkInputCable);

		AppEng.blkPhantom = new BlockPhantom(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkPhantom);

		AppEng.blkCraftingTerminal = new BlockCraftingTerminal(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkCraftingTerminal);

		AppEng.blkLevelEmitter = new BlockLevelEmitter(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkLevelEmitter);

		AppEng.blkCraftingAccelerator = new BlockCraftingAccelerator(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkCraftingAccelerator);

		AppEng.blkHeatVent = new BlockHeatVent(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkHeatVent);

		AppEng.blkAssemblerFieldWall = new BlockAssemblerFieldWall(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkAssemblerFieldWall);

		AppEng.blkDarkCable = new BlockDarkCable(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkDarkCable);

		AppEng.blkStorageBus = new BlockStorageBus(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkStorageBus);

		AppEng.blkIOPort = new BlockIOPort(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkIOPort);

		AppEng.blkCraftingMonitor = new BlockCraftingMonitor(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkCraftingMonitor);

		AppEng.blkStorageMonitor = new BlockStorageMonitor(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkStorageMonitor);

		AppEng.blkColorlessCable = new BlockColorlessCable(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkColorlessCable);

		// These two take the last free slots of blockMultiB (14 and 15).
		AppEng.blkProgramableInterface = new BlockProgramableInterface(AppEng.blockMultiB);
		AppEng.blockMultiB.addSubBlock(AppEng.blkProgramableInterface);

		// The tunnel is added without being kept in a field; postInit registers its tile class and
		// publishes no stack for it.
		AppEng.blockMultiB.addSubBlock(new BlockP2PTunnel(AppEng.blockMultiB));

		// Quartz ore and the grinder are the only sub-blocks of blockWorld.
		AppEng.blkQuartz = new BlockQuartz(AppEng.blockWorld);
		AppEng.blockWorld.addSubBlock(AppEng.blkQuartz);

		AppEng.blkGrinder = new BlockGrinder(AppEng.blockWorld);
		AppEng.blockWorld.addSubBlock(AppEng.blkGrinder);

		AppEng.guiHandler = new AppEngGuiHandler();
		// Passing this mod instance ties the GUI handler to this mod, so GUIs it opens are looked
		// up through it.
		NetworkRegistry.instance().registerGuiHandler(this, AppEng.guiHandler);

		// The block renderer is client code; a dedicated server has no such classes.
		if (Platform.isClient()) {
			// Only the client constructs and registers the renderer, so AppEngRenderer stays null
			// on a server.
			AppEng.AppEngRenderer = new AppEngBlockRenderer();
			RenderingRegistry.registerBlockHandler(AppEng.AppEngRenderer);
		}

		// Created before the tick handlers and before postInit, where AppEngHandler,
		// BasicCellHandler and the integration handlers are added to them.
		AppEng.ExternalStorageHandlers = new AppEngExternalStorageRegistry();
		AppEng.CellRegistry = new AppEngCellRegistry();

		// Register Ticks...
		final MEGridEvents ge = new MEGridEvents();
		// ge serves as both a server tick handler and a Forge event bus listener, and the queue
		// that updateGridAt fills belongs to MEGridEvents; the Platform instance is ticked on the
		// server as well.
		final Platform pform = new Platform();

		TickRegistry.registerTickHandler(ge, Side.SERVER);
		TickRegistry.registerTickHandler(pform, Side.SERVER);

		MinecraftForge.EVENT_BUS.register(ge);

		// Render events are ticked and subscribed only on the client.
		if (Platform.isClient()) {
			MERenderEvents re = new MERenderEvents();
			TickRegistry.registerTickHandler(re, Side.CLIENT);
			MinecraftForge.EVENT_BUS.register(re);
		}

		// connection events
		NetworkRegistry.instance().registerConnectionHandler(new AppEngConnectionHandler());

		// When a flag is off, the Items field keeps its previous value (null unless set
		// elsewhere), and the postInit recipe for that tool is skipped by its null check.
		if (AppEngConfiguration.enableEntropyAcc) {
			AppEng.itemEntropyAccelerator = new toolEntropyAccelerator(AppEngConfiguration.toolEntropyAccelerator);
			Items.toolEntropyAccelerator = new ur(AppEng.itemEntropyAccelerator);
		}

		if (AppEngConfiguration.enableVibrationCata) {
			AppEng.itemVibrationCatalyst = new toolVibrationCatalyst(AppEngConfiguration.toolVibrationCatalyst);
			Items.toolVibrationCatalyst = new ur(AppEng.itemVibrationCatalyst);
		}

		// The remaining tools are always created; each is wrapped in a new ur and stored in Items
		// so recipes can name it as an output.
		AppEng.itemToolQuartzAxe = new toolQuartzAxe(AppEngConfiguration.toolQuartzAxe);
		Items.toolQuartzAxe = new ur(AppEng.itemToolQuartzAxe);

		AppEng.itemToolQuartzHoe = new toolQuartzHoe(AppEngConfiguration.toolQuartzHoe);
		Items.toolQuartzHoe = new ur(AppEng.itemToolQuartzHoe);

		AppEng.itemToolQuartzShovel = new toolQuartzShovel(AppEngConfiguration.toolQuartzShovel);
		Items.toolQuartzShovel = new ur(AppEng.itemToolQuartzShovel);

		AppEng.itemToolQuartzPick = new toolQuartzPick(AppEngConfiguration.toolQuartzPick);
		Items.toolQuartzPick = new ur(AppEng.itemToolQuartzPick);

		AppEng.itemToolQuartzSword = new toolQuartzSword(AppEngConfiguration.toolQuartzSword);
		Items.toolQuartzSword = new ur(AppEng.itemToolQuartzSword);

		AppEng.itemToolQuartzWrench = new toolQuartzWrench(AppEngConfiguration.toolQuartzWrench);
		Items.toolQuartzWrench = new ur(AppEng.itemToolQuartzWrench);

		AppEng.itemQuartzKnife = new toolQuartzKnife(AppEngConfiguration.toolQuartzKnife);
		Items.toolQuartzKnife = new ur(AppEng.itemQuartzKnife);

		// The stacks are published only after every sub-block exists; postInit and code outside
		// this class build their recipes from these Blocks fields.
		Blocks.blkQuartz = AppEng.blkQuartz.getItemStack();
		Blocks.blkPhantom = AppEng.blkPhantom.getItemStack();
		Blocks.blkAssembler = AppEng.blkAssembler.getItemStack();
		Blocks.blkCable = AppEng.blkCable.getItemStack();
		Blocks.blkController = AppEng.blkController.getItemStack();
		Blocks.blkDrive = AppEng.blkDrive.getItemStack();
		Blocks.blkPatternEncoder = AppEng.blkPatternEncoder.getItemStack();
		Blocks.blkWireless = AppEng.blkWireless.getItemStack();
		Blocks.blkTerminal = AppEng.blkTerminal.getItemStack();
		Blocks.blkChest = AppEng.blkChest.getItemStack();
		Blocks.blkInterface = AppEng.blkInterface.getItemStack();
		Blocks.blkPreformatter = AppEng.blkPreformatter.getItemStack();
		Blocks.blkGrinder = AppEng.blkGrinder.getItemStack();
		Blocks.blkStorageBus = AppEng.blkStorageBus.getItemStack();

		Blocks.blkIOPort = AppEng.blkIOPort.getItemStack();

		// Sized from blkCable_Colored, so the loop below reads every slot of that array, including
		// any it did not fill.
		Blocks.blkCable_Colored = new ur[AppEng.blkCable_Colored.length];

		for (x = 0; x < AppEng.blkCable_Colored.length; x++)
			Blocks.blkCable_Colored[x] = AppEng.blkCable_Colored[x].getItemStack();

		Blocks.blkInputCable = AppEng.blkInputCable.getItemStack();
		Blocks.blkOutputCable = AppEng.blkOutputCable.getItemStack();
		Blocks.blkCraftingTerminal = AppEng.blkCraftingTerminal.getItemStack();
		Blocks.blkLevelEmitter = AppEng.blkLevelEmitter.getItemStack();
		Blocks.blkCraftingAccelerator = AppEng.blkCraftingAccelerator.getItemStack();
		Blocks.blkHeatVent = AppEng.blkHeatVent.getItemStack();
		Blocks.blkAssemblerFieldWall = AppEng.blkAssemblerFieldWall.getItemStack();

		Blocks.blkDarkCable = AppEng.blkDarkCable.getItemStack();
		Blocks.blkIOPort = AppEng.blkIOPort.getItemStack();
		Blocks.blkCraftingMonitor = AppEng.blkCraftingMonitor.getItemStack();
		Blocks.blkStorageMonitor = AppEng.blkStorageMonitor.getItemStack();
		Blocks.blkColorlessCable = AppEng.blkColorlessCable.getItemStack();

		// These read static members of AppEngMultiItem, whose instance was constructed at the top
		// of this method.
		Items.itemCell1k = AppEngMultiItem.cell1k.getItemStack();
		Items.itemCell4k = AppEngMultiItem.cell4k.getItemStack();
		Items.itemCell16k = AppEngMultiItem.cell16k.getItemStack();
		Items.itemCell64k = AppEngMultiItem.cell64k.getItemStack();
		Items.itemEncodedAsemblerPattern = AppEngMultiItem.encodedAsemblerPattern.getItemStack();
		Items.itemWirelessTerminal = AppEngMultiItem.wirelessTerminal.getItemStack();
		Items.itemAssemblerPattern = AppEngMultiItem.assemblerPattern.getItemStack();

		// World gen
		GameRegistry.registerWorldGenerator(this);

		// Dictionary Register..
		OreDictionary.registerOre("oreQuartz", Blocks.blkQuartz);
		// Registering these names here means the ShapedOreRecipe entries in postInit that use
		// "ingotQuartz" or "dustQuartz" accept any item registered under those names.
		OreDictionary.registerOre("ingotQuartz", Materials.matQuartz);
		OreDictionary.registerOre("dustQuartz", Materials.matQuartzDust);
		OreDictionary.registerOre("dustGold", Materials.matGoldDust);
		OreDictionary.registerOre("dustIron", Materials.matIronDust);
		OreDictionary.registerOre("dustWheat", Materials.matFlour);

		// The preloading happens only on the client, and its elapsed time is logged through log,
		// which means it is printed only when allowLogging is on.
		if (Platform.isClient()) {
			final long TexStartTime = System.currentTimeMillis();

			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/priority.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_drive.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_craftingmon.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/mcontainer.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/crafting.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_preformatter.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_interface.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_term.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_craftingterm.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_chest.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_controller.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_upgrade.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_emitter.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_bus.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/states.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/grinder.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/cellload.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("gui/me_pattern_encoder.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("block.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("item.png"));
			MinecraftForgeClient.preloadTexture(AppEngConfiguration.GfxPath("material.png"));

			// Milliseconds spent on texture preloading alone; this is separate from the total kept
			// in totalStartTime.
			final long diff = System.currentTimeMillis() - TexStartTime;

			AppEng.log("Texture Load Time: " + diff + "ms");
		}

		// Adds only the time spent in load; postInit adds its own share and prints the sum.
		totalStartTime += System.currentTimeMillis() - StartTime;
	}

	// Runs last, when the stacks from load exist and other mods have loaded, which is when the
	// reflective BuildCraft lookup below can find its classes.
	@Mod.PostInit
	public void postInit(FMLPostInitializationEvent event) {
		final long StartTime = System.currentTimeMillis();

		int x;

		// For those who are not using BuildCraft..
		// or don't want to use buildcraft chips
		ur GoldChip = Materials.matProcessorBasic;
		// GoldChip and DiamondChip start as the mod's own processors; they are replaced by
		// BuildCraft chipsets only when BuildCraft is found and useBuildcraftChips is set, and
		// many recipes below use whichever values they hold.
		ur DiamondChip = Materials.matProcessorAdvanced;

		// These give the uncooked processors; the smelting entries near the end of this method
		// turn them into matProcessorBasic and matProcessorAdvanced. The knife ingredient is built
		// with a third argument of -1.
		wn.a().b().add(new ShapedOreRecipe(Materials.matProcessorBasicUncooked, new Object[] { " K ", "RXR", " S ", Character.valueOf('K'), new ur(AppEng.itemQuartzKnife, 1, -1), Character.valueOf('S'), Materials.matSilicon, Character.valueOf('R'), new ur(up.aC, 1), Character.valueOf('X'), new ur(up.p) }));
		wn.a().b().add(new ShapedOreRecipe(Materials.matProcessorAdvancedUncooked, new Object[] { " K ", "RXR", " S ", Character.valueOf('K'), new ur(AppEng.itemQuartzKnife, 1, -1), Character.valueOf('S'), Materials.matSilicon, Character.valueOf('R'), new ur(up.aC, 1), Character.valueOf('X'), new ur(up.n) }));

		// Stays null until the try or the catch below assigns it; it is only used as an ingredient
		// in the grinder recipe.
		ur woodGear = null;
		try {
			// If either class or field lookup fails, the exception goes to the catch, which uses
			// the mod's own wooden gear and sets buildCraftMode to false.
			final Class BuildCraftCore = ReflectionHelper.getClass(Util.class.getClassLoader(), "buildcraft.BuildCraftCore");
			final Class BuildCraftSilicon = ReflectionHelper.getClass(Util.class.getClassLoader(), "buildcraft.BuildCraftSilicon");
			// Both fields are read as static fields, so the object passed to get is ignored, and
			// the results are cast straight to up.
			final up chipsetItem = (up) BuildCraftSilicon.getField("redstoneChipset").get(BuildCraftSilicon);
			final up woodenGearItem = (up) BuildCraftCore.getField("woodenGearItem").get(BuildCraftCore);

			// The chips are swapped only when the configuration asks for it, even if the
			// BuildCraft lookups succeed.
			if (AppEngConfiguration.useBuildcraftChips) {
				GoldChip = new ur(chipsetItem, 1, 2);
				DiamondChip = new ur(chipsetItem, 1, 3);

				FMLLog.info("Using BC Chipsets instead of AE Chips!");
			}

			// These two assignments follow the lookups; if a later line in this block throws an
			// Exception, the catch still resets buildCraftMode and replaces woodGear, even though
			// earlier steps have already run.
			woodGear = new ur(woodenGearItem);
			AppEng.buildCraftMode = true;

			// Buildcraft assembly recipes
			final ur BasicMats[] = new ur[3];
			// The three-element arrays are assembly inputs that differ only in their last entry;
			// the two-element B arrays pair silicon with a chipset for the shapeless conversion
			// below.
			final ur AdvMats[] = new ur[3];
			final ur BasicMatsB[] = new ur[2];
			final ur AdvMatsB[] = new ur[2];

			BasicMatsB[0] = Materials.matSilicon;
			AdvMatsB[0] = Materials.matSilicon;

			BasicMatsB[1] = new ur(chipsetItem, 1, 2);
			AdvMatsB[1] = new ur(chipsetItem, 1, 3);

			BasicMats[0] = Materials.matSilicon;
			AdvMats[0] = Materials.matSilicon;

			BasicMats[1] = new ur(up.aC);
			AdvMats[1] = new ur(up.aC);

			BasicMats[2] = new ur(up.p);
			AdvMats[2] = new ur(up.n);

			// Both assembly recipes produce the same processors as the smelting path, so the two
			// ways of making chips give the same item.
			AssemblyRecipe.assemblyRecipes.add(new AssemblyRecipe(BasicMats, 60000, Materials.matProcessorBasic));
			AssemblyRecipe.assemblyRecipes.add(new AssemblyRecipe(AdvMats, 100000, Materials.matProcessorAdvanced));

			// When enabled, silicon plus the matching chipset plus one up.aC crafts directly into
			// the mod's own processor.
			if (AppEngConfiguration.enableBCtoMEChipRecipe) {
				GameRegistry.addShapelessRecipe(Materials.matProcessorAdvanced, AdvMatsB[0], AdvMatsB[1], new ur(up.aC));
				GameRegistry.addShapelessRecipe(Materials.matProcessorBasic, BasicMatsB[0], BasicMatsB[1], new ur(up.aC));
			}

		} catch (final Exception e) {
			// The catch covers both a missing BuildCraft and any Exception thrown later in the
			// try.
			woodGear = Materials.matWoodenGear;

			// The substitute gear gets a recipe only when the grinder is enabled, because woodGear
			// appears only in the grinder recipe in this method.
			if (AppEngConfiguration.enableGrinder)
				GameRegistry.addRecipe(Materials.matWoodenGear, new Object[] { " S ", "S S", " S ", 'S', new ur(up.D) });

			AppEng.buildCraftMode = false;

			FMLLog.info("Could not find Buildcraft Gear adding a substitue.");
		}

		// Cable Recipes..
		GameRegistry.addShapelessRecipe(Blocks.blkColorlessCable, Blocks.blkCable);
		// Each coloured cable can be crafted back to a colorless cable, and the plain cable can
		// too, through the line above.
		for (x = 0; x < AppEng.blkCable_Colored.length; x++) {
			GameRegistry.addShapelessRecipe(Blocks.blkColorlessCable, Blocks.blkCable_Colored[x]);
		}

		// DataValues[x] is the damage value of the up.aW ingredient for blkCable_Colored[x]; its
		// length of 6 matches the cable array, and the plain cable uses 4 instead.
		final int[] DataValues = new int[] { 0, 15, 3, 1, 11, 2 };

		// Tool Recipes...
		wn.a().b().add(new ShapedOreRecipe(Items.toolQuartzKnife, new Object[] { "  S", "IS ", "QQ ", Character.valueOf('S'), new ur(up.D), Character.valueOf('I'), new ur(up.o), Character.valueOf('Q'), "ingotQuartz" }));
		// These tool recipes take the quartz through the "ingotQuartz" ore name registered in
		// load, not through a single fixed stack.
		wn.a().b().add(new ShapedOreRecipe(Items.toolQuartzShovel, new Object[] { " Q ", " S ", " S ", Character.valueOf('S'), new ur(up.D), Character.valueOf('Q'), "ingotQuartz" }));
		wn.a().b().add(new ShapedOreRecipe(Items.toolQuartzHoe, new Object[] { "QQ ", " S ", " S ", Character.valueOf('S'), new ur(up.D), Character.valueOf('Q'), "ingotQuartz" }));
		wn.a().b().add(new ShapedOreRecipe(Items.toolQuartzPick, new Object[] { "QQQ", " S ", " S ", Character.valueOf('S'), new ur(up.D), Character.valueOf('Q'), "ingotQuartz" }));
		wn.a().b().add(new ShapedOreRecipe(Items.toolQuartzAxe, new Object[] { "QQ ", "QS ", " S ", Character.valueOf('S'), new ur(up.D), Character.valueOf('Q'), "ingotQuartz" }));
		wn.a().b().add(new ShapedOreRecipe(Items.toolQuartzSword, new Object[] { " Q ", " Q ", " S ", Character.valueOf('S'), new ur(up.D), Character.valueOf('Q'), "ingotQuartz" }));

		// The crank and the grinder block get recipes only when the grinder is enabled.
		if (AppEngConfiguration.enableGrinder) {
			GameRegistry.addRecipe(Materials.matCrank, new Object[] { "SSS", "  S", "  S", 'S', new ur(up.D) });
			wn.a().b().add(new ShapedOreRecipe(Blocks.blkGrinder, new Object[] { "SGS", "QSQ", "CQC", Character.valueOf('S'), new ur(amq.w), Character.valueOf('C'), new ur(amq.z), Character.valueOf('G'), woodGear, Character.valueOf('Q'), "dustQuartz" }));
		}

		// Wire Recipes...
		GameRegistry.addShapelessRecipe(Blocks.blkColorlessCable, new Object[] { Materials.matQuartzFiber, new ur(up.aC, 1), new ur(up.aC, 1) });

		// Eight colorless cables around one up.aW with damage 4 make eight plain cables; the loop
		// below does the same for each colour.
		GameRegistry.addRecipe(AppEng.blkCable.getItemStack(8), new Object[] { "CCC", "CDC", "CCC", 'C', Blocks.blkColorlessCable, 'D', new ur(up.aW, 1, 4) });

		// Wires...
		for (x = 0; x < AppEng.blkCable_Colored.length; x++) {
			// Example: for x = 1 the recipe uses damage DataValues[1], which is 15, and makes
			// eight of blkCable_Colored[1].
			GameRegistry.addRecipe(AppEng.blkCable_Colored[x].getItemStack(8), new Object[] { "CCC", "CDC", "CCC", 'C', Blocks.blkColorlessCable, 'D', new ur(up.aW, 1, DataValues[x]) });
		}

		// Materials...
		wn.a().b().add(new ShapedOreRecipe(Materials.matConversionMatrix, new Object[] { "IQI", "RXR", "IQI", Character.valueOf('G'), new ur(amq.P, 1), Character.valueOf('R'), new ur(up.aC, 1), Character.valueOf('I'), new ur(up.o, 1), Character.valueOf('X'), GoldChip, Character.valueOf('Q'), "ingotQuartz" }));
		// The storage cell component uses four quartz around a GoldChip; each tier below takes
		// three of the previous tier.
		wn.a().b().add(new ShapedOreRecipe(Materials.matStorageCell, new Object[] { "RQR", "QXQ", "RQR", Character.valueOf('G'), new ur(amq.P, 1), Character.valueOf('R'), new ur(up.aC, 1), Character.valueOf('I'), new ur(up.o, 1), Character.valueOf('X'), GoldChip, Character.valueOf('Q'), "ingotQuartz" }));

		// Each tier consumes three of the tier below it, so one matStorageCluster costs 3 blocks,
		// 9 segments and 27 cells.
		GameRegistry.addRecipe(Materials.matStorageSegment, new Object[] { "RCR", "XGX", "RXR", 'G', new ur(amq.P, 1), 'C', GoldChip, 'R', new ur(up.aC, 1), 'X', Materials.matStorageCell });
		GameRegistry.addRecipe(Materials.matStorageBlock, new Object[] { "RCR", "XGX", "RXR", 'G', new ur(amq.P, 1), 'C', DiamondChip, 'R', new ur(up.aT, 1), 'X', Materials.matStorageSegment });
		GameRegistry.addRecipe(Materials.matStorageCluster, new Object[] { "RCR", "XGX", "RXR", 'G', new ur(amq.P, 1), 'C', DiamondChip, 'R', new ur(up.aT, 1), 'X', Materials.matStorageBlock });
		// The wireless component is an ingredient in the wireless block and the wireless terminal
		// recipes further down.
		GameRegistry.addRecipe(Materials.matWireless, new Object[] { " E ", "IFI", " I ", 'I', new ur(up.o, 1), 'F', Materials.matQuartzFiber, 'E', new ur(up.bn, 1) });

		wn.a().b().add(new ShapedOreRecipe(Materials.matWirelessBooster, new Object[] { "QR ", "II ", "   ", Character.valueOf('Q'), "ingotQuartz", Character.valueOf('R'), new ur(up.aC, 1), Character.valueOf('I'), new ur(up.o, 1) }));

		// This tool is created only when its configuration flag is set, so the recipe is added
		// only if the Items field was filled in load.
		if (Items.toolEntropyAccelerator != null)
			wn.a().b().add(new ShapedOreRecipe(Items.toolEntropyAccelerator, new Object[] { "TQ ", "QX ", "  I", Character.valueOf('Q'), "ingotQuartz", Character.valueOf('I'), new ur(up.o, 1), Character.valueOf('T'), new ur(amq.aW, 1), Character.valueOf('X'), Materials.matConversionMatrix }));

		if (Items.toolVibrationCatalyst != null)
			wn.a().b().add(new ShapedOreRecipe(Items.toolVibrationCatalyst, new Object[] { "TQ ", "QX ", "  I", Character.valueOf('Q'), "ingotQuartz", Character.valueOf('I'), new ur(up.o, 1), Character.valueOf('T'), new ur(up.ay, 1), Character.valueOf('X'), Materials.matConversionMatrix }));

		// Cells
		GameRegistry.addRecipe(Items.itemCell1k, new Object[] { "GRG", "RXR", "III", 'G', new ur(amq.P, 1), 'R', new ur(up.aC, 1), 'I', new ur(up.o, 1), 'X', Materials.matStorageCell });
		// Each larger cell uses the same shape with the next storage tier in the centre, from
		// segment up to cluster.
		GameRegistry.addRecipe(Items.itemCell4k, new Object[] { "GRG", "RXR", "III", 'G', new ur(amq.P, 1), 'R', new ur(up.aC, 1), 'I', new ur(up.o, 1), 'X', Materials.matStorageSegment });
		GameRegistry.addRecipe(Items.itemCell16k, new Object[] { "GRG", "RXR", "III", 'G', new ur(amq.P, 1), 'R', new ur(up.aC, 1), 'I', new ur(up.o, 1), 'X', Materials.matStorageBlock });
		GameRegistry.addRecipe(Items.itemCell64k, new Object[] { "GRG", "RXR", "III", 'G', new ur(amq.P, 1), 'R', new ur(up.aC, 1), 'I', new ur(up.o, 1), 'X', Materials.matStorageCluster });

		// As an alternative, a cell can also be made shapelessly from a housing plus the matching
		// storage component.
		GameRegistry.addShapelessRecipe(Items.itemCell1k, new Object[] { Materials.matStorageCellHouseing, Materials.matStorageCell });
		GameRegistry.addShapelessRecipe(Items.itemCell4k, new Object[] { Materials.matStorageCellHouseing, Materials.matStorageSegment });
		GameRegistry.addShapelessRecipe(Items.itemCell16k, new Object[] { Materials.matStorageCellHouseing, Materials.matStorageBlock });
		GameRegistry.addShapelessRecipe(Items.itemCell64k, new Object[] { Materials.matStorageCellHouseing, Materials.matStorageCluster });

		// The blank pattern uses "ingotQuartz" as its centre ingredient through the ore
		// dictionary.
		wn.a().b().add(new ShapedOreRecipe(Materials.matBlankPattern, new Object[] { "GRG", "RXR", "III", Character.valueOf('G'), new ur(amq.P, 1), Character.valueOf('R'), new ur(up.aT, 1), Character.valueOf('I'), new ur(up.o, 1), Character.valueOf('X'), "ingotQuartz" }));

		final ur matQuartzFiberRecipe = Materials.matQuartzFiber.l();
		matQuartzFiberRecipe.a = 4;

		// The output here is the value built above from matQuartzFiber.l() with its field a set to
		// 4, not Materials.matQuartzFiber itself.
		wn.a().b().add(new ShapedOreRecipe(matQuartzFiberRecipe, new Object[] { "GGG", "QQQ", "GGG", Character.valueOf('Q'), "dustQuartz", Character.valueOf('G'), new ur(amq.P, 1) }));

		GameRegistry.addRecipe(Blocks.blkChest, new Object[] { "GMG", "ICI", "III", 'C', new ur(amq.ax, 1), 'G', new ur(amq.P, 1), 'I', new ur(up.o, 1), 'M', Materials.matConversionMatrix });
		// The controller is the only block here that uses DiamondChip together with quartz ingots.
		wn.a().b().add(new ShapedOreRecipe(Blocks.blkController, new Object[] { "IQI", "QXQ", "IQI", Character.valueOf('Q'), "ingotQuartz", Character.valueOf('X'), DiamondChip, Character.valueOf('I'), new ur(up.o, 1) }));
		GameRegistry.addRecipe(Blocks.blkDrive, new Object[] { "IRI", "GCG", "IRI", 'C', new ur(amq.ax, 1), 'R', GoldChip, 'G', new ur(amq.P, 1), 'I', new ur(up.o, 1) });
		GameRegistry.addRecipe(Blocks.blkInterface, new Object[] { "IGI", "CXG", "IGI", 'C', Blocks.blkColorlessCable, 'I', new ur(up.o, 1), 'G', new ur(amq.P, 1), 'X', Materials.matConversionMatrix });

		GameRegistry.addRecipe(Blocks.blkWireless, new Object[] { "IGI", "AWG", "IGI", 'A', Blocks.blkColorlessCable, 'I', new ur(up.o, 1), 'G', new ur(amq.P, 1), 'W', Materials.matWireless });
		GameRegistry.addRecipe(Blocks.blkTerminal, new Object[] { "IIG", "AXG", "IIG", 'A', Blocks.blkColorlessCable, 'I', new ur(up.o, 1), 'G', new ur(amq.P, 1), 'X', Materials.matConversionMatrix });
		// This recipe consumes a full terminal, so the crafting terminal relies on the terminal
		// recipe above.
		GameRegistry.addRecipe(Blocks.blkCraftingTerminal, new Object[] { "IIG", "CSX", "IIG", 'I', new ur(up.o, 1), 'G', new ur(amq.P, 1), 'S', Materials.matStorageCell, 'C', new ur(amq.aB), 'X', Blocks.blkTerminal });

		// The wireless terminal likewise consumes a terminal along with the wireless component.
		GameRegistry.addRecipe(Items.itemWirelessTerminal, new Object[] { " W ", " X ", "   ", 'W', Materials.matWireless, 'X', Blocks.blkTerminal });

		GameRegistry.addRecipe(Blocks.blkAssembler, new Object[] { "ITI", "XDX", "ISI", 'D', DiamondChip, 'I', new ur(up.o, 1), 'T', new ur(amq.aB), 'S', Materials.matStorageCell, 'X', Materials.matConversionMatrix });
		GameRegistry.addRecipe(Blocks.blkPatternEncoder, new Object[] { "IXI", "ITI", "III", 'I', new ur(up.o, 1), 'T', new ur(amq.aB), 'X', Materials.matConversionMatrix });
		GameRegistry.addRecipe(Blocks.blkPreformatter, new Object[] { "GXG", "ITI", "III", 'G', new ur(amq.P, 1), 'I', new ur(up.o, 1), 'T', new ur(amq.aB), 'X', Materials.matConversionMatrix });
		// The output and input cables share a layout around an interface and differ only in the
		// amq ingredient in the bottom slot.
		GameRegistry.addRecipe(Blocks.blkOutputCable, new Object[] { " C ", "IXI", " P ", 'I', new ur(up.o, 1), 'P', new ur(amq.ac), 'C', Blocks.blkColorlessCable, 'X', Blocks.blkInterface });
		GameRegistry.addRecipe(Blocks.blkInputCable, new Object[] { " C ", "IXI", " P ", 'I', new ur(up.o, 1), 'P', new ur(amq.Y), 'C', Blocks.blkColorlessCable, 'X', Blocks.blkInterface });
		GameRegistry.addRecipe(Blocks.blkLevelEmitter, new Object[] { " I ", "CXR", " I ", 'I', new ur(up.o, 1), 'C', Blocks.blkColorlessCable, 'R', new ur(amq.aT), 'X', GoldChip });
		// This recipe consumes a level emitter, so the level emitter recipe just above is needed
		// first.
		GameRegistry.addRecipe(Blocks.blkStorageMonitor, new Object[] { "IIG", "AXG", "IIG", 'A', Blocks.blkColorlessCable, 'I', new ur(up.o, 1), 'G', new ur(amq.P, 1), 'X', Blocks.blkLevelEmitter });

		wn.a().b().add(new ShapedOreRecipe(Blocks.blkAssemblerFieldWall, new Object[] { "IGI", "GQG", "IGI", Character.valueOf('I'), new ur(up.o, 1), Character.valueOf('G'), new ur(up.p, 1), Character.valueOf('Q'), "ingotQuartz" }));
		wn.a().b().add(new ShapedOreRecipe(Blocks.blkHeatVent, new Object[] { "IGI", "GCG", "IGI", Character.valueOf('I'), new ur(up.o, 1), Character.valueOf('G'), new ur(amq.bs, 1), Character.valueOf('C'), Blocks.blkColorlessCable }));
		// The crafting accelerator needs DiamondChip, so it follows whichever chip was chosen at
		// the top of this method.
		wn.a().b().add(new ShapedOreRecipe(Blocks.blkCraftingAccelerator, new Object[] { "IQI", "GXG", "IQI", Character.valueOf('I'), new ur(up.o, 1), Character.valueOf('G'), new ur(up.aT, 1), Character.valueOf('Q'), "ingotQuartz", Character.valueOf('X'), DiamondChip }));

		wn.a().b().add(new ShapedOreRecipe(Blocks.blkDarkCable, new Object[] { " R ", "CLC", " R ", Character.valueOf('C'), Blocks.blkColorlessCable, Character.valueOf('L'), new ur(amq.aM, 1), Character.valueOf('R'), new ur(up.aC, 1) }));

		// The IO port consumes two drives along with a colorless cable and a GoldChip.
		wn.a().b().add(new ShapedOreRecipe(Blocks.blkIOPort, new Object[] { "GGG", "DCD", "IXI", Character.valueOf('C'), Blocks.blkColorlessCable, Character.valueOf('D'), Blocks.blkDrive, Character.valueOf('G'), new ur(amq.P, 1), Character.valueOf('I'), new ur(up.o, 1), Character.valueOf('X'), GoldChip }));

		// The storage bus uses an interface, as do the input and output cable recipes.
		GameRegistry.addRecipe(Blocks.blkStorageBus, new Object[] { " C ", " X ", "III", 'I', new ur(up.o, 1), 'C', Blocks.blkColorlessCable, 'X', Blocks.blkInterface });

		// The crafting monitor shares the terminal layout but uses a GoldChip in the centre
		// instead of a matrix.
		GameRegistry.addRecipe(Blocks.blkCraftingMonitor, new Object[] { "IIG", "AXG", "IIG", 'A', Blocks.blkColorlessCable, 'I', new ur(up.o, 1), 'G', new ur(amq.P, 1), 'X', GoldChip });

		// tools
		wn.a().b().add(new ShapedOreRecipe(Items.toolQuartzWrench, new Object[] { "Q Q", " Q ", "Q Q", Character.valueOf('Q'), "ingotQuartz" }));

		// recipes
		AppEng.GrinderRecipes.addOreDiciontaryEntires();

		// dustRecipe is used as the grinder output for matQuartz, as the IC2 macerator and TE
		// pulverizer output, and as the IC2 compressor input; blockDust is used in the same way
		// for the quartz ore block.
		final ur dustRecipe = Materials.matQuartzDust.l();
		dustRecipe.a = 4;

		// blockDust is derived from matQuartzDust through l(), with its field a set to 10.
		final ur blockDust = Materials.matQuartzDust.l();
		blockDust.a = 10;

		// The third argument of the grinder addRecipe varies from 1 to 8 across these entries; the
		// dusts made here smelt back into up.p and up.o further down.
		AppEng.GrinderRecipes.addRecipe(new ur(up.p), Materials.matGoldDust, 4);
		AppEng.GrinderRecipes.addRecipe(new ur(up.o), Materials.matIronDust, 4);

		// doubleGold and doubleIron are taken from the dust stacks through l(), with their field a
		// set to 2; they are the outputs for amq.J and amq.K below.
		final ur doubleGold = Materials.matGoldDust.l();
		doubleGold.a = 2;

		final ur doubleIron = Materials.matIronDust.l();
		doubleIron.a = 2;

		// These two inputs use 8 as the third argument, double the 4 used for up.p and up.o above.
		AppEng.GrinderRecipes.addRecipe(new ur(amq.J), doubleGold, 8);
		AppEng.GrinderRecipes.addRecipe(new ur(amq.K), doubleIron, 8);

		AppEng.GrinderRecipes.addRecipe(Materials.matQuartz, dustRecipe, 8);
		// These entries form a chain: amq.w grinds to amq.z, and amq.z then grinds to amq.H.
		AppEng.GrinderRecipes.addRecipe(new ur(amq.w), new ur(amq.z), 1);
		AppEng.GrinderRecipes.addRecipe(new ur(amq.z), new ur(amq.H), 8);
		AppEng.GrinderRecipes.addRecipe(new ur(amq.T), new ur(amq.H), 4);

		// amq.P grinds to amq.H, the same output as amq.T, and both pass 4 as the third argument.
		AppEng.GrinderRecipes.addRecipe(new ur(amq.P), new ur(amq.H), 4);

		// For these entries the output count is set directly in the ur constructor, for example
		// new ur(up.bw, 4).
		AppEng.GrinderRecipes.addRecipe(new ur(up.bo), new ur(up.bw, 4), 8);
		AppEng.GrinderRecipes.addRecipe(new ur(amq.bg), new ur(up.aT, 4), 8);
		AppEng.GrinderRecipes.addRecipe(new ur(amq.I), new ur(up.ap), 2);
		// The dye-style output is built with both a count and a damage value: six of up.aW at
		// damage 15.
		AppEng.GrinderRecipes.addRecipe(new ur(up.aX), new ur(up.aW, 6, 15), 4);
		// The input here is built with a count of 2, and the output is the flour registered under
		// "dustWheat" in load.
		AppEng.GrinderRecipes.addRecipe(new ur(up.T, 2), Materials.matFlour, 3);
		// The quartz ore block grinds to blockDust, with 8 as the third argument.
		AppEng.GrinderRecipes.addRecipe(Blocks.blkQuartz, blockDust, 8);

		// Each smelting entry is keyed by the input's c field and j() value, and turns iron and
		// gold dust back into up.o and up.p.
		wj.a().addSmelting(Materials.matIronDust.c, Materials.matIronDust.j(), new ur(up.o), 0.7f);
		wj.a().addSmelting(Materials.matGoldDust.c, Materials.matGoldDust.j(), new ur(up.p), 1.0f);
		wj.a().addSmelting(Materials.matFlour.c, Materials.matFlour.j(), new ur(up.U), 0.1f);

		// Smelting quartz dust gives silicon, which the processor recipes at the top of this
		// method take as an ingredient.
		wj.a().addSmelting(Materials.matQuartzDust.c, Materials.matQuartzDust.j(), Materials.matSilicon, 0.2f);

		// These finish the uncooked processors made by the knife recipes near the start of
		// postInit.
		wj.a().addSmelting(Materials.matProcessorAdvancedUncooked.c, Materials.matProcessorAdvancedUncooked.j(), Materials.matProcessorAdvanced, 0.2f);
		wj.a().addSmelting(Materials.matProcessorBasicUncooked.c, Materials.matProcessorBasicUncooked.j(), Materials.matProcessorBasic, 0.2f);

		// The built-in external storage handler is added before any integration handler, so it
		// comes first in the registry.
		Util.getExternalStorageRegistry().addExternalStorageInterface(new AppEngHandler());

		// The basic cell handler is added after the cell registry was created in load.
		Util.getCellRegistry().addCellHandler(new BasicCellHandler());

		// Tile entities
		GameRegistry.registerTileEntity(TileCable.class, "appeng.me.TileCable");
		// Each tile class is bound to a fixed string id; saved tiles are matched to their classes
		// through these ids, so renaming one would stop existing tiles from loading as that class.
		GameRegistry.registerTileEntity(TileChest.class, "appeng.me.TileChest");
		GameRegistry.registerTileEntity(TileController.class, "appeng.me.TileController");
		GameRegistry.registerTileEntity(TileAssembler.class, "appeng.me.TileAssembler");
		GameRegistry.registerTileEntity(TileWireless.class, "appeng.me.TileWireless");
		GameRegistry.registerTileEntity(TilePatternEncoder.class, "appeng.me.TilePatternEncoder");
		GameRegistry.registerTileEntity(TileTerminal.class, "appeng.me.TileTerminal");
		GameRegistry.registerTileEntity(TileDrive.class, "appeng.me.TileDrive");
		GameRegistry.registerTileEntity(TileInterface.class, "appeng.me.TileInterface");
		GameRegistry.registerTileEntity(TilePreformatter.class, "appeng.me.TilePreformatter");
		GameRegistry.registerTileEntity(TileInputCable.class, "appeng.me.TileInputCable");
		GameRegistry.registerTileEntity(TileOutputCable.class, "appeng.me.TileOutputCable");
		GameRegistry.registerTileEntity(TileCraftingTerminal.class, "appeng.me.TileCraftingTerminal");
		GameRegistry.registerTileEntity(TileLevelEmitter.class, "appeng.me.TileLevelEmitter");
		GameRegistry.registerTileEntity(TileAssemblerMB.class, "appeng.me.TileAssemblerMB");
		GameRegistry.registerTileEntity(TileDarkCable.class, "appeng.me.TileDarkCable");
		GameRegistry.registerTileEntity(TileStorageBus.class, "appeng.me.TileStorageBus");
		GameRegistry.registerTileEntity(TileIOPort.class, "appeng.me.TileIOPort");
		GameRegistry.registerTileEntity(TileCraftingMonitor.class, "appeng.me.TileCraftingMonitor");
		GameRegistry.registerTileEntity(TileStorageMonitor.class, "appeng.me.TileStorageMonitor");
		GameRegistry.registerTileEntity(TileColorlessCable.class, "appeng.me.TileColorlessCable");
		GameRegistry.registerTileEntity(TileProgramableInterface.class, "appeng.me.TileProgramableInterface");
		GameRegistry.registerTileEntity(TileP2PTunnel.class, "appeng.me.TileP2PTunnel");

		// The grinder and phantom tiles use an appeng.tech1 prefix, unlike the appeng.me prefix of
		// the others.
		GameRegistry.registerTileEntity(TileGrinder.class, "appeng.tech1.TileGrinder");
		GameRegistry.registerTileEntity(TilePhantom.class, "appeng.tech1.TilePhantom");

		// Now to integrate with MJ!
		try {
			// Each integration has its own try, so a missing mod disables only its own part.
			// NoClassDefFoundError is an Error rather than an Exception, so it needs the separate
			// catch; it is raised when a proxy refers to classes from a mod that is not installed.
			AppEng.PowerMJProxy = new ProxyPowerMJ();
		} catch (final NoClassDefFoundError e) {
			FMLLog.severe("[AppEng] MJ Power Integration Disabled.");
		} catch (final Exception e) {
			FMLLog.severe("[AppEng] MJ Power Integration Disabled.");
		}

		// now to integrate with BC
		try {
			// On failure BCProxy stays null; buildCraftMode was already decided earlier by the
			// reflective lookup, independently of this proxy.
			AppEng.BCProxy = new ProxyBC();
		} catch (final NoClassDefFoundError e) {
			FMLLog.severe("[AppEng] BC Integration Disabled.");
		} catch (final Exception e) {
			FMLLog.severe("[AppEng] BC Integration Disabled.");
		}

		// now to integrate with LP
		try {
			// On failure LPProxy stays null and the failure is logged.
			AppEng.LPProxy = new ProxyLP();
		} catch (final NoClassDefFoundError e) {
			FMLLog.severe("[AppEng] LP Integration Disabled.");
		} catch (final Exception e) {
			FMLLog.severe("[AppEng] LP Integration Disabled.");
		}

		// now to integrate with CC
		try {
			// On failure CCProxy stays null and the failure is logged.
			AppEng.CCProxy = new ProxyCC();
		} catch (final NoClassDefFoundError e) {
			FMLLog.severe("[AppEng] CC Integration Disabled.");
		} catch (final Exception e) {
			FMLLog.severe("[AppEng] CC Integration Disabled.");
		}

		// now to integrate with GregTech
		try {
			// The storage handler is added only when the proxy constructor succeeds, because both
			// steps share one try.
			AppEng.GregTechProxy = new ProxyGregTech();
			Util.getExternalStorageRegistry().addExternalStorageInterface(new GregTechHandler());
		} catch (final NoClassDefFoundError e) {
			FMLLog.severe("[AppEng] GregTech Integration Disabled.");
		} catch (final Exception e) {
			FMLLog.severe("[AppEng] GregTech Integration Disabled.");
		}

		// now to integrate with Factorization
		try {
			// Like GregTech, the Factorization handler is registered only after its proxy has been
			// created.
			AppEng.FactorizationProxy = new ProxyFactorization();
			Util.getExternalStorageRegistry().addExternalStorageInterface(new FactorizationHandler());
		} catch (final NoClassDefFoundError e) {
			FMLLog.severe("[AppEng] Factorization Integration Disabled.");
		} catch (final Exception e) {
			FMLLog.severe("[AppEng] Factorization Integration Disabled.");
		}

		// now to integrate with MFR
		try {
			// The MFR storage handler likewise depends on a successful proxy construction.
			AppEng.MFRProxy = new ProxyMFR();
			Util.getExternalStorageRegistry().addExternalStorageInterface(new MFRDSUHandler());
		} catch (final NoClassDefFoundError e) {
			FMLLog.severe("[AppEng] Mine Factory Reloaded Disabled.");
		} catch (final Exception e) {
			FMLLog.severe("[AppEng] Mine Factory Reloaded Disabled.");
		}

		// now to integrate with IC2
		try {
			// If an addMaceratorRecipe or addCompressorRecipe call throws an Exception, IC2Proxy
			// stays set but the remaining recipes in this block are skipped.
			AppEng.IC2Proxy = new ProxyIC2();
			// The macerator entries mirror the grinder entries for up.T, matQuartz and the ore
			// block, and the compressor turns dustRecipe back into matQuartz.
			AppEng.IC2Proxy.addMaceratorRecipe(new ur(up.T, 2), Materials.matFlour);
			AppEng.IC2Proxy.addMaceratorRecipe(Materials.matQuartz, dustRecipe);
			AppEng.IC2Proxy.addMaceratorRecipe(Blocks.blkQuartz, blockDust);
			AppEng.IC2Proxy.addCompressorRecipe(dustRecipe, Materials.matQuartz);
		} catch (final NoClassDefFoundError e) {
			FMLLog.severe("[AppEng] IC Integration Disabled.");
		} catch (final Exception e) {
			FMLLog.severe("[AppEng] IC Integration Disabled.");
		}

		try {
			// Both pulverizer entries pass 240 as their first argument and reuse the same outputs
			// as the grinder.
			AppEng.TEProxy = new ProxyTE();
			AppEng.TEProxy.addPulverizerRecipe(240, Materials.matQuartz, dustRecipe);
			AppEng.TEProxy.addPulverizerRecipe(240, Blocks.blkQuartz, blockDust);
		} catch (final NoClassDefFoundError e) {
			FMLLog.severe("[AppEng] TE Integration Disabled.");
		} catch (final Exception e) {
			FMLLog.severe("[AppEng] TE Integration Disabled.");
		}

		// Adds postInit's share to the time already collected in load, then logs the total through
		// log, so it appears only when allowLogging is on.
		totalStartTime += System.currentTimeMillis() - StartTime;
		AppEng.log("Startup Time: " + totalStartTime + "ms");

	}

	@Override
	public void generate(Random r, int chunkX, int chunkZ, yc w, zw chunkGenerator, zw chunkProvider) {
		// sealevel is w.u.i() plus one plus the configured oreDepthModifier; every count and
		// height below scales with it.
		final int sealevel = w.u.i() + 1 + AppEngConfiguration.oreDepthModifier;

		// Blocks.blkQuartz is null until load has published it, so generation is skipped before
		// then or when quartz world generation is off.
		if (AppEngConfiguration.enableWorldGenQuartz && Blocks.blkQuartz != null) {
			// The product is divided as integers before conversion to double. For example,
			// sealevel 64 gives 960 / 64 = 15, while sealevel 63 gives 945 / 64 = 14.
			final double oreDepthMultiplier = ((15 * sealevel) / 64);
			// A normal sample with mean oreDepthMultiplier and spread sqrt(oreDepthMultiplier).
			// With 15, a sample of 0.5 gives round(0.5 * 3.87 + 15) = 17; a strongly negative
			// sample can make scale zero or below, in which case no vein is placed.
			final int scale = (int) Math.round(r.nextGaussian() * Math.sqrt(oreDepthMultiplier) + oreDepthMultiplier);

			// Half of scale is rounded down to give the number of veins, so scale 17 places 8
			// veins.
			for (int x = 0; x < scale / 2; x++) {
				// nextInt(22) gives an offset from 0 to 21, so veins can start up to five blocks
				// past the chunk's own 16 columns.
				final int posX = (chunkX * 16) + r.nextInt(22);
				// With sealevel 64 this is nextInt(40) + nextInt(22) + 12, which gives heights
				// from 12 to 72. nextInt needs a positive bound, which holds only while sealevel
				// is at least 3.
				final int posY = (r.nextInt(40 * sealevel / 64) + r.nextInt(22 * sealevel / 64)) + (12 * sealevel / 64);
				final int posZ = (chunkZ * 16) + r.nextInt(22);
				// A new aby is built for each vein with the quartz block's c field, its j() value
				// and 4 plus oreDensityModifier, and is then run at the chosen position.
				new aby(Blocks.blkQuartz.c, Blocks.blkQuartz.j(), 4 + AppEngConfiguration.oreDensityModifier).a(w, r, posX, posY, posZ);
			}
		}
	}

	// Synchronized on the mod instance, so reads made through this method and writes made through
	// setCurrentVersion cannot interleave.
	public synchronized String getCurrentVersion() {
		return currentVersion;
	}

	// Locks the same monitor as getCurrentVersion, although it writes the static field that
	// preInit also sets directly.
	public synchronized void setCurrentVersion(String version) {
		currentVersion = version;
	}

	// Logs only when req is non-null and logCrafting is on, and even then only if allowLogging
	// lets log print; the line starts with req.a() followed by the given text.
	public static void craftingLog(ur req, String string) {
		if (req != null && AppEngConfiguration.logCrafting)
			AppEng.log(req.a() + " - " + string);
	}

}
