/*
 * Builds a terminal container over a network tile. It has a grid of SlotME slots backed by a
 * NetworkedIMEI and, for a TileCraftingTerminal, a result slot and a 3×3 crafting matrix, then the
 * player inventory and hotbar. On the server, realInv is the tile cast to ICellProvider; on the
 * client, the constructor sends a request packet through requestUpdate. a(qx, boolean) adds or
 * removes a viewing player on the grid of an IGridTileEntity, and update() resets the search and
 * refreshes myGui when one is attached.
 */
package appeng.me.container;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngConfiguration;
import appeng.gui.AppEngContainer;
import appeng.me.IMENetworkContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.gui.GuiTerminal;
import appeng.me.tile.TileController;
import appeng.me.tile.TileCraftingTerminal;
import appeng.slot.SlotCraftingMatrix;
import appeng.slot.SlotCraftingTerminal;
import appeng.slot.SlotDisabled;
import appeng.slot.SlotME;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import unnamed.any;
import unnamed.la;
import unnamed.qw;
import unnamed.qx;
import unnamed.sp;

public class ContainerTerminal extends AppEngContainer implements IMENetworkContainer
{

	public NetworkedIMEI		imeiinv;
	public GuiTerminal			myGui;
	public any myTE;

	public String				lastSearch;
	/**
	 * This is the vertical shift added to the player inventory and hotbar rows. It is 0 by default
	 * and 99 for a crafting terminal, which pushes those rows below the crafting grid.
	 */
	private int					offset		= 0;

	/**
	 * This is the number of SlotME rows: 5 by default and 7 for a crafting terminal.
	 */
	private int					rows		= 5;

	public int getRows() {
		return rows;
	}

	public la	craftResult	= new sp();

	@Override
	public void a(qx player, boolean present) {
		super.a(player, present);

		if (myTE instanceof IGridTileEntity)
		{
			IGridInterface gi = ((IGridTileEntity) myTE).getGrid();
			// When getGrid returns null, the viewer bookkeeping is skipped.
			if (gi != null)
			{
				if (!present)
				{
					gi.rmvViewingPlayer(player);
				} else
				{
					gi.addViewingPlayer(player);
				}
			}
		}
	}

	public ContainerTerminal(qw inventoryPlayer, any te) {
		super(inventoryPlayer.d, te);
		myTE = te;

		imeiinv = new NetworkedIMEI();
		imeiinv.targetPlayer = (Player) inventoryPlayer.d;

		if (Platform.isServer())
		{
			imeiinv.realInv = (ICellProvider) te;
		}

		int off = 0;

		rows = 5;

		// Only the crafting terminal uses these. With offset 99, the result slot at y 171 and the
		// matrix rows at 153 to 189 lie between the ME grid (ending near y 144) and the player
		// inventory, which moves to y 221.
		int craftingResultStartY = 171;
		int craftingGridStartY = 153;
		int meInventoryStartY = 99;
		if (te instanceof TileCraftingTerminal)
		{
			offset = meInventoryStartY;
			rows = 7;
		}

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < 9; j++) {
				// Slot y is i*18 + 18, so five rows cover y 18 to 90 and seven rows cover 18 to
				// 126. off numbers the slots into imeiinv from 0.
				a(new SlotME(imeiinv, off++, 9 + j * 18, i * 18 + 8 + 10));
			}
		}

		if (te instanceof TileCraftingTerminal)
		{
			a(new SlotCraftingTerminal(te, inventoryPlayer.d, ((TileCraftingTerminal) te).craftMatrix, craftResult, 0, 125, craftingResultStartY));

			for (int x = 0; x < 3; x++) {
				for (int y = 0; y < 3; y++) {
					// The loops add slots column by column, while the index x + y*3 numbers the
					// matrix row by row.
					a(new SlotCraftingMatrix(this, ((appeng.me.tile.TileCraftingTerminal) te).craftMatrix, x + y * 3, 31 + x * 18, craftingGridStartY + y * 18));
				}
			}
		}

		bindPlayerInventory(inventoryPlayer);

		if (Platform.isClient())
			requestUpdate();
	}

	public boolean a(qx player) {
		return true;
	}

	protected void bindPlayerInventory(qw inventoryPlayer) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				a(new SlotPlayerInv(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 122 + i * 18 + offset));
			}
		}

		for (int i = 0; i < 9; i++) {
			if (myTE instanceof TileController)
			{
				// For a TileController, the hotbar index equal to inventoryPlayer.c gets a
				// SlotDisabled instead of a SlotPlayerHotBar.
				if (inventoryPlayer.c == i)
					a(new SlotDisabled(inventoryPlayer, i, 8 + i * 18, 180 + offset));
				else
					a(new SlotPlayerHotBar(inventoryPlayer, i, 8 + i * 18, 180 + offset));
			} else
			{
				a(new SlotPlayerHotBar(inventoryPlayer, i, 8 + i * 18, 180 + offset));
			}
		}
	}

	@Override
	public void b() {
		// nothing to do.
	}

	@Override
	public void update() {
		if (myGui != null)
		{
			GetNetworkIME().resetSearch();
			myGui.updateSearch();
		}
	}

	@Override
	public boolean isValid() {
		return GetNetworkIME().isValid();
	}

	@Override
	public NetworkedIMEI GetNetworkIME() {
		return imeiinv;
	}

	public void requestUpdate() {
		imeiinv.requestItems = AppEngConfiguration.SortView;
		PacketDispatcher.sendPacketToServer(imeiinv.getRequestPacket());
	}
}
