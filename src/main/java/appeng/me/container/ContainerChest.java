/*
 * Builds the ME chest screen's slots and links a NetworkedIMEI to the chest. On the server the
 * IMEI is pointed at the tile and updated at once. On the client the constructor sends the IMEI's
 * request packet after all slots exist. The container stays valid only while the chest provides a
 * cell.
 */
package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.IMENetworkContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.tile.TileChest;
import appeng.slot.SlotME;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.slot.SlotStorageCells;
import appeng.util.Platform;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import unnamed.qw;
import unnamed.qx;

public class ContainerChest extends AppEngContainer implements IMENetworkContainer
{
	protected TileChest tileEntity;
	public NetworkedIMEI imeiinv;
	
	@Override
	public boolean isValid() {
		return tileEntity.provideCell() != null;
	}

	public ContainerChest(qw inventoryPlayer, TileChest te) {
		super(inventoryPlayer.d,te);
		tileEntity = te;
		
		imeiinv = new NetworkedIMEI();
		imeiinv.targetPlayer = (Player) (Object) inventoryPlayer.d;
		
		// Slot order is fixed: this cell slot is index 0, the 63 ME slots follow as 1 to 63, and
		// then come 27 inventory slots and 9 hotbar slots.
		a(new SlotStorageCells(tileEntity.cellinv, this, inventoryPlayer.d,0 , 152, 8));
		
		if ( Platform.isServer() )
		{
			imeiinv.realInv = te;
			imeiinv.update();
		}

		int off = 0;
		for (int i = 0;i<7; i++)
			for (int j = 0;j<9;j++)
				a(new SlotME(te, off++,  8 + j * 18, i * 18 + 8 + 18));

		bindPlayerInventory(inventoryPlayer);
		
		if ( Platform.isClient() )
		{
			PacketDispatcher.sendPacketToServer(imeiinv.getRequestPacket());
		}
	}

	@Override
	public void update() {
		// nothing here.
	}
	
	public boolean a(qx player) {
		return tileEntity.a_(player);
	}

	protected void bindPlayerInventory(qw inventoryPlayer) {
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				this.a(new SlotPlayerInv(
						inventoryPlayer, j + i * 9 + 9, 8 + j * 18, 166 + i * 18));

		for (int i = 0; i < 9; i++)
			this.a(new SlotPlayerHotBar(inventoryPlayer, i,
					8 + i * 18, 224));

	}

	@Override
	public NetworkedIMEI GetNetworkIME() {
		return imeiinv;
	}

	
}
