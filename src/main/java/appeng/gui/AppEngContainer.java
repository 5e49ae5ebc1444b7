package appeng.gui;

import appeng.me.IMENetworkContainer;
import appeng.me.NetworkedIMEI;
import appeng.me.container.ContainerCrafting;
import appeng.slot.SlotCraftingTerminal;
import appeng.slot.SlotFake;
import appeng.slot.SlotME;
import appeng.slot.SlotPlayerHotBar;
import appeng.slot.SlotPlayerInv;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;
import appeng.util.inv.AdaptorPlayerHand;

import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.any;
import unnamed.bq;
import unnamed.ca;
import unnamed.di;
import unnamed.qw;
import unnamed.qx;
import unnamed.rq;
import unnamed.sr;
import unnamed.ur;

/**
 * Base container: keeps the tile and the player, builds the slot click packets and pushes state to
 * the client.
 */
public abstract class AppEngContainer extends rq
{

	protected any tileEntity;
	protected qx player;

	public AppEngContainer(qx p, any te) {
		player = p;
		tileEntity = te;
	}

	public any getTile() {
		return tileEntity;
	}

	/**
	 * Server side: sends the network view (for network containers) and the changed slots.
	 */
	public void updateClient() {
		if ( Platform.isClient() )
			return;

		if ( this instanceof IMENetworkContainer )
		{
			NetworkedIMEI imei = ((IMENetworkContainer) this).GetNetworkIME();
			imei.update();
			for (Object p : imei.getDataPacket())
				PacketDispatcher.sendPacketToPlayer((di) p, (Player) player);
		}

		super.b();
	}

	/**
	 * Clicks on ghost slots record the held item's type (a copy; one item on right click), and an
	 * empty hand clears the slot (left) or takes one off it (right); the player's items never move.
	 */
	@Override
	public ur a(int slotNum, int mouseClick, int holdingShift, qx p) {
		Object s = slotNum >= 0 && slotNum < c.size() ? c.get(slotNum) : null;
		if ( s instanceof SlotFake )
		{
			SlotFake sf = (SlotFake) s;
			// a copy of what the hand holds
			ur held = new AdaptorPlayerHand(p).simulateRemove(64, null);
			if ( held == null )
			{
				if ( mouseClick == 0 )
					sf.addToInv(null);
				else
					sf.a(1);
			}
			else
			{
				if ( mouseClick != 0 )
					held.a = 1;
				sf.addToInv(held);
			}
			return null;
		}
		// a plain slot click on a network or crafting-result slot does what their packets do
		if ( s instanceof SlotME && Platform.isServer() )
		{
			ur shown = ((SlotME) s).c();
			doMEClick(p, shown == null ? null : Platform.cloneItemStack(shown), mouseClick, holdingShift);
			return null;
		}
		if ( s instanceof SlotCraftingTerminal && Platform.isServer() )
		{
			doCraftClick(p, slotNum, mouseClick, holdingShift);
			return null;
		}
		return super.a(slotNum, mouseClick, holdingShift, p);
	}

	public di getSlotMEPacket(SlotME slot, int mouseButton, int shift) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);
			data.writeInt(10);
			data.writeInt(c.indexOf(slot));
			data.writeInt(mouseButton);
			data.writeInt(shift);

			ur is = slot.c();
			if ( is != null )
			{
				bq tag = new bq();
				is.b(tag);
				tag.a("C", is.a);
				byte[] b = ca.a(tag);
				data.writeInt(b.length);
				data.write(b);
			}
			else
				data.writeInt(0);

			di pkt = new di("AX2AppEng.net", bytes.toByteArray());
			pkt.r = false;
			return pkt;
		} catch (IOException e) {
			return null;
		}
	}

	public di getSlotCraftPacket(SlotCraftingTerminal slot, int mouseButton, int shift) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(bytes);
			data.writeInt(11);
			data.writeInt(c.indexOf(slot));
			data.writeInt(mouseButton);
			data.writeInt(shift);

			di pkt = new di("AX2AppEng.net", bytes.toByteArray());
			pkt.r = false;
			return pkt;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Server side of a click on a network slot: a held stack goes into the network, an empty hand
	 * takes a stack (half on right click, into the inventory with shift), and an item the network
	 * only offers to craft opens the crafting request screen.
	 */
	public void doMEClick(qx who, ur shown, int mouseButton, int shift) {
		if ( !(this instanceof IMENetworkContainer) )
			return;

		NetworkedIMEI imei = ((IMENetworkContainer) this).GetNetworkIME();
		InventoryAdaptor hand = new AdaptorPlayerHand(who);
		ur held = hand.simulateRemove(64, null);

		if ( held != null )
		{
			// one unit of power per item the network takes
			held.a = mouseButton == 1 ? 1 : held.a;
			ur refused = imei.calculateItemAddition(held);
			int n = imei.usePowerForAddition(held.a - (refused == null ? 0 : refused.a));
			if ( n > 0 )
			{
				ur left = imei.signalInput(imei.provideCell(), hand.removeItems(n, null));
				if ( left != null )
					hand.addItems(left);
			}
		}
		else if ( shown != null )
		{
			if ( shown.a <= 0 )
			{
				who.openGui(appeng.common.AppEng.myInstance, 12, tileEntity.k, tileEntity.l, tileEntity.m, tileEntity.n);
				if ( who.bL instanceof ContainerCrafting )
				{
					shown.a = 1;
					((ContainerCrafting) who.bL).shownItem.a(0, shown);
					((ContainerCrafting) who.bL).updateClient();
				}
				return;
			}

			ur req = Platform.cloneItemStack(shown);
			req.a = req.d();
			if ( mouseButton == 1 && shift == 0 )
				req.a = Math.max(1, Math.min(req.a, shown.a) / 2);

			ur out = imei.extractItems(req);
			if ( out != null )
			{
				InventoryAdaptor target = shift > 0 ? InventoryAdaptor.getAdaptor(who, null) : hand;
				ur left = target.addItems(out);
				if ( left != null )
					imei.addItems(left);
			}
		}

		updateClient();
	}

	/**
	 * Server side of a click on the crafting terminal's result slot.
	 */
	public void doCraftClick(qx who, int slotNum, int mouseButton, int shift) {
		if ( slotNum >= 0 && slotNum < c.size() && c.get(slotNum) instanceof SlotCraftingTerminal )
			((SlotCraftingTerminal) c.get(slotNum)).doClick(mouseButton, shift, who);
		updateClient();
	}

	/**
	 * Space-click: moves every stack like the clicked one from the clicked slot's group (hotbar,
	 * inventory, or the container's own slots) into the container's slots, or from those into the
	 * player's.
	 */
	public void doSpaceClick(qx who, int slotNum) {
		if ( slotNum < 0 || slotNum >= c.size() )
			return;

		sr clicked = (sr) c.get(slotNum);
		ur what = clicked.c();
		int kind = slotKind(clicked);
		// ghost and network slots hold no real items to move
		if ( what == null || kind < 0 )
			return;
		what = Platform.cloneItemStack(what);

		for (Object o : c)
		{
			sr from = (sr) o;
			if ( slotKind(from) == kind && from.c() != null && Platform.isSameItem(from.c(), what) )
			{
				ur is = from.c();
				for (Object o2 : c)
				{
					sr to = (sr) o2;
					int k = slotKind(to);
					if ( (kind == 2 ? k == 2 || k < 0 : k != 2) || is.a <= 0 || !to.a(is) )
						continue;
					ur in = to.c();
					int room = Math.min(to.a(), is.d());
					if ( in == null )
					{
						ur moved = Platform.cloneItemStack(is);
						moved.a = Math.min(room, is.a);
						is.a -= moved.a;
						to.c(moved);
					}
					else if ( Platform.isSameItem(in, is) && in.a < room )
					{
						int n = Math.min(room - in.a, is.a);
						in.a += n;
						is.a -= n;
						to.e();
					}
				}
				if ( is.a <= 0 )
					from.c(null);
				else
					from.e();
			}
		}
		updateClient();
	}

	/**
	 * Player inventory rows from y, hotbar 58 pixels below.
	 */
	protected void bindPlayerInventory(qw ip, int y) {
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 9; j++)
				a(new SlotPlayerInv(ip, j + i * 9 + 9, 8 + j * 18, y + i * 18));

		for (int i = 0; i < 9; i++)
			a(new SlotPlayerHotBar(ip, i, 8 + i * 18, y + 58));
	}

	// 0 hotbar, 1 inventory, 2 the container's slots, -1 slots that take no part
	private int slotKind(sr s) {
		if ( s instanceof SlotPlayerHotBar )
			return 0;
		if ( s instanceof SlotPlayerInv )
			return 1;
		if ( s instanceof SlotFake || s instanceof SlotME || s instanceof SlotCraftingTerminal )
			return -1;
		return 2;
	}

}
