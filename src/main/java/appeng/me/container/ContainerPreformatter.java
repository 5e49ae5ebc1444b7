/*
 * Builds the container for a TilePreformatter: one SlotStorageCells slot over the tile's cellinv,
 * a 6×9 grid of SlotFakeTypeOnly slots over te.types, then the player inventory and hotbar. A
 * NetworkedIMEI aimed at the opening player is created, and on the client the constructor sends
 * its request packet to the server. A click that changes the cell slot's stack makes an open
 * GuiPreformatter re-read its name from the cell.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.gui.GuiPreformatter;
import appeng.me.tile.TilePreformatter;
import appeng.slot.SlotFakeTypeOnly;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import net.minecraft.client.Minecraft;

import unnamed.aul;
import unnamed.qw;
import unnamed.qx;
import unnamed.ur;

public class ContainerPreformatter extends AppEngContainer
{

	public NetworkedIMEI			imeiinv;
	public SlotStorageCells			cellSlot;
	public TilePreformatter	tileEntity;

	public boolean isEmpty() {
		return tileEntity.cellinv.a(0) == null;
	}

	@Override
	public ur a(int slotNum, int mouseClick, int holdingShift, qx player) {
		// The stack is captured before the click, so that the reference comparison afterwards
		// shows whether the click swapped what the cell slot holds; the GUI is only touched on the
		// client.
		ur inSlot = cellSlot.c();
		ur o = super.a(slotNum, mouseClick, holdingShift, player);
		if (inSlot != cellSlot.c())
		{
			if (Platform.isClient())
			{
				aul screen = Minecraft.x().r;
				if (screen instanceof GuiPreformatter)
				{
					((GuiPreformatter) screen).snagNameFromCell();
				}
			}
		}
		return o;
	}

	public ContainerPreformatter(qw inventoryPlayer, TilePreformatter te) {
		super(inventoryPlayer.d, te);
		tileEntity = te;

		imeiinv = new NetworkedIMEI();
		imeiinv.targetPlayer = (Player) inventoryPlayer.d;
		cellSlot = new SlotStorageCells(tileEntity.cellinv, this, inventoryPlayer.d, 0, 152, 8);
		a(cellSlot);
		int off = 0;
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 9; j++) {
				// Grid rows start at y 44 (8 + 36), below the cell slot at y 8. off runs from 0 to
				// 53 across all 54 slots.
				a(new SlotFakeTypeOnly(te.types, off++, 8 + j * 18, i * 18 + 8 + 36));
			}
		}
		bindPlayerInventory(inventoryPlayer);
		if (Platform.isClient())
			PacketDispatcher.sendPacketToServer(imeiinv.getRequestPacket());
	}

	public boolean a(qx player) {
		return true;
	}

	protected void bindPlayerInventory(qw inventoryPlayer) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; j++) {
				// The player rows sit at y 166, 184 and 202, and the hotbar sits at 224, all below
				// the six-row grid.
				a(new SlotPlayerInv(inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 166 + i * 18));
			}
		}
		for (int i = 0; i < 9; i++) {
			a(new SlotPlayerHotBar(inventoryPlayer, i, 8 + i * 18, 224));
		}
	}
}
