/*
 * Builds the server container and the client screen for one GUI id, using the tile at the given
 * coordinates. Both switches cover the same ids, 1 to 16 and 18 to 21, so the server and client
 * sides get matching objects. Most cases cast the tile to the type that id expects. A tile of
 * another type at that position throws ClassCastException. For any id with no case, including 17,
 * the method returns null.
 */
package appeng.gui;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.IPriorityTile;
import appeng.api.me.tiles.ITileIOCable;
import appeng.me.container.ContainerAssembler;
import appeng.me.container.ContainerChest;
import appeng.me.container.ContainerController;
import appeng.me.container.ContainerCrafting;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.container.ContainerCraftingTerminal;
import appeng.me.container.ContainerDrive;
import appeng.me.container.ContainerDriveSmall;
import appeng.me.container.ContainerIOCable;
import appeng.me.container.ContainerIOPort;
import appeng.me.container.ContainerInterface;
import appeng.me.container.ContainerLevelEmitter;
import appeng.me.container.ContainerP2PTunnel;
import appeng.me.container.ContainerPatternEncoder;
import appeng.me.container.ContainerPreformatter;
import appeng.me.container.ContainerPriority;
import appeng.me.container.ContainerProgramableInterface;
import appeng.me.container.ContainerStorageBus;
import appeng.me.container.ContainerTerminal;
import appeng.me.container.ContainerWireless;
import appeng.me.gui.GuiAssembler;
import appeng.me.gui.GuiAssemblerMB;
import appeng.me.gui.GuiChest;
import appeng.me.gui.GuiController;
import appeng.me.gui.GuiCrafting;
import appeng.me.gui.GuiCraftingMonitor;
import appeng.me.gui.GuiCraftingTerminal;
import appeng.me.gui.GuiDrive;
import appeng.me.gui.GuiDriveSmall;
import appeng.me.gui.GuiIOCable;
import appeng.me.gui.GuiIOPort;
import appeng.me.gui.GuiInterface;
import appeng.me.gui.GuiLevelEmitter;
import appeng.me.gui.GuiP2PTunnel;
import appeng.me.gui.GuiPatternEncoder;
import appeng.me.gui.GuiPreformatter;
import appeng.me.gui.GuiPriority;
import appeng.me.gui.GuiProgramableInterface;
import appeng.me.gui.GuiStorageBus;
import appeng.me.gui.GuiTerminal;
import appeng.me.gui.GuiWireless;
import appeng.me.tile.TileAssembler;
import appeng.me.tile.TileAssemblerMB;
import appeng.me.tile.TileChest;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingMonitor;
import appeng.me.tile.TileDrive;
import appeng.me.tile.TileIOPort;
import appeng.me.tile.TileInterface;
import appeng.me.tile.TileLevelEmitter;
import appeng.me.tile.TileP2PTunnel;
import appeng.me.tile.TilePatternEncoder;
import appeng.me.tile.TilePreformatter;
import appeng.me.tile.TileProgramableInterface;
import appeng.me.tile.TileStorageBus;
import appeng.me.tile.TileWireless;
import appeng.tech1.container.ContainerGrinder;
import appeng.tech1.gui.GuiGrinder;
import appeng.tech1.tile.TileGrinder;

import cpw.mods.fml.common.network.IGuiHandler;

import unnamed.any;
import unnamed.la;
import unnamed.qw;
import unnamed.qx;
import unnamed.yc;

/**
 * Maps each GUI id to its server container and client screen. Id 12 is the crafting request
 * screen, 15 the P2P tunnel and 16 the programmable interface.
 */
public class AppEngGuiHandler implements IGuiHandler
{

	// the multiblock chamber shows its cluster's first assembler; the client's chamber has no
	// cluster, so its screen takes an assembler of its own that the server's slots fill
	static TileAssembler assemblerOf(any te) {
		// A complete chamber gives its cluster's first assembler. An incomplete chamber gets a
		// new, empty TileAssembler. Any other tile is cast directly.
		if ( te instanceof TileAssemblerMB )
			return ((TileAssemblerMB) te).isComplete() ? ((TileAssemblerMB) te).getCluster().getAssembler(0) : new TileAssembler();
		return (TileAssembler) te;
	}

	@Override
	public Object getServerGuiElement(int ID, qx player, yc world, int x, int y, int z) {
		// With no tile at the position, neither a container nor a screen is made, whatever the id.
		any te = world.q(x, y, z);
		qw ip = player.bJ;
		if ( te == null )
			return null;

		switch (ID)
		{
		case 1: return new ContainerChest(ip, (TileChest) te);
		case 2: return new ContainerPatternEncoder(ip, (TilePatternEncoder) te);
		// isSmall chooses the layout, and the client switch makes the same choice, so both sides
		// build the same kind.
		case 3: return ((TileDrive) te).isSmall ? new ContainerDriveSmall(ip, (TileDrive) te) : new ContainerDrive(ip, (TileDrive) te);
		case 4: return new ContainerController(ip, (TileController) te);
		// assemblerOf is called twice. For a complete chamber both calls return the same cluster
		// assembler. Otherwise each call makes its own new TileAssembler.
		case 5: return new ContainerAssembler(ip, assemblerOf(te), (la) assemblerOf(te));
		case 6: return new ContainerInterface(ip, (TileInterface) te);
		// The terminal takes the tile without a cast, so any tile type reaches its constructor.
		case 7: return new ContainerTerminal(ip, te);
		case 8: return new ContainerPreformatter(ip, (TilePreformatter) te);
		case 9: return new ContainerIOCable(ip, (ITileIOCable) te);
		case 10: return new ContainerWireless(ip, (TileWireless) te);
		case 11: return new ContainerGrinder(ip, (TileGrinder) te);
		// Id 12 is opened by AppEngContainer.doMEClick for items that can only be crafted. It
		// passes null as the third constructor argument.
		case 12: return new ContainerCrafting(ip, (IGridTileEntity) te, null);
		case 13: return new ContainerCraftingTerminal(ip, te);
		case 14: return new ContainerLevelEmitter(ip, (TileLevelEmitter) te);
		case 15: return new ContainerP2PTunnel(ip, (TileP2PTunnel) te);
		case 16: return new ContainerProgramableInterface(ip, (TileProgramableInterface) te);
		// The storage bus gets the tile's configuration, read here and again by the client case.
		case 18: return new ContainerStorageBus(ip, (TileStorageBus) te, ((TileStorageBus) te).getConfiguration());
		// The server passes the tile uncast, while the client casts it to IPriorityTile.
		case 19: return new ContainerPriority(ip, te);
		case 20: return new ContainerIOPort(ip, (TileIOPort) te);
		case 21: return new ContainerCraftingMonitor(ip, te);
		}
		return null;
	}

	@Override
	public Object getClientGuiElement(int ID, qx player, yc world, int x, int y, int z) {
		// The client takes the same steps as the server: look up the tile, use the same inventory
		// field, and return nothing if there is no tile.
		any te = world.q(x, y, z);
		qw ip = player.bJ;
		if ( te == null )
			return null;

		switch (ID)
		{
		case 1: return new GuiChest(ip, (TileChest) te);
		case 2: return new GuiPatternEncoder(ip, (TilePatternEncoder) te);
		case 3: return ((TileDrive) te).isSmall ? new GuiDriveSmall(ip, (TileDrive) te) : new GuiDrive(ip, (TileDrive) te);
		case 4: return new GuiController(ip, (TileController) te);
		case 5:
			// Only chambers use the multiblock screen. A plain assembler is cast and passed twice,
			// once as TileAssembler and once as la.
			if ( te instanceof TileAssemblerMB )
				return new GuiAssemblerMB(ip, assemblerOf(te), (la) assemblerOf(te));
			return new GuiAssembler(ip, (TileAssembler) te, (la) te);
		case 6: return new GuiInterface(ip, (TileInterface) te);
		// The client builds its terminal container with the same constructor as the server's id 7,
		// so slot indices match on both sides.
		case 7: return new GuiTerminal(new ContainerTerminal(ip, te));
		case 8: return new GuiPreformatter(ip, (TilePreformatter) te);
		case 9: return new GuiIOCable(ip, (ITileIOCable) te);
		case 10: return new GuiWireless(ip, (TileWireless) te);
		case 11: return new GuiGrinder(ip, (TileGrinder) te);
		case 12: return new GuiCrafting(ip, (IGridTileEntity) te);
		// Matching slot indices matter here, because doCraftClick looks up the result slot by the
		// index sent in the id 11 packet.
		case 13: return new GuiCraftingTerminal(new ContainerCraftingTerminal(ip, te));
		case 14: return new GuiLevelEmitter(ip, (TileLevelEmitter) te);
		case 15: return new GuiP2PTunnel(ip, (TileP2PTunnel) te);
		case 16: return new GuiProgramableInterface(ip, (TileProgramableInterface) te);
		case 18: return new GuiStorageBus(ip, (TileStorageBus) te, ((TileStorageBus) te).getConfiguration());
		case 19: return new GuiPriority(ip, (IPriorityTile) te);
		case 20: return new GuiIOPort(ip, (TileIOPort) te);
		// Unlike the server case, the client requires a TileCraftingMonitor.
		case 21: return new GuiCraftingMonitor(ip, (TileCraftingMonitor) te);
		}
		return null;
	}

}
