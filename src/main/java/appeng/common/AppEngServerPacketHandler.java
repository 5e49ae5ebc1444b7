/*
 * Decodes each packet's payload as an int id followed by fields specific to that id, and acts on
 * the server. Most ids act only when the container taken from the player is of the matching type,
 * and hand the work to that container's methods, such as updateClient, doMEClick, doCraftClick and
 * doSpaceClick. Ids 9 and 13 instead look up a tile from three coordinate ints in the packet. A
 * packet with an unknown id, or one whose container check fails, is read no further and changes
 * nothing.
 */
package appeng.common;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.gui.AppEngContainer;
import appeng.me.AppEngCellRegistry;
import appeng.me.IMENetworkContainer;
import appeng.me.container.ContainerCrafting;
import appeng.me.container.ContainerCraftingMonitor;
import appeng.me.container.ContainerPreformatter;
import appeng.me.crafting.CraftingJobPacket;
import appeng.me.tile.TileController;
import appeng.me.tile.TilePreformatter;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.any;
import unnamed.bq;
import unnamed.ca;
import unnamed.di;
import unnamed.iq;
import unnamed.qx;
import unnamed.ur;

/**
 * Server side of channel "AX2AppEng.net": packets with coordinates go to the tile there, the rest
 * to the player's open container.
 */
public class AppEngServerPacketHandler implements IPacketHandler
{

	/**
	 * Reads an int length and then exactly that many bytes. A short payload makes readFully throw
	 * EOFException, and a negative length makes the array allocation throw. Both end in the catch
	 * of onPacketData.
	 */
	static byte[] readBytes(DataInputStream data) throws IOException {
		byte[] b = new byte[data.readInt()];
		data.readFully(b);
		return b;
	}

	@Override
	public void onPacketData(di packet, Player p) {
		qx player = (qx) p;
		Object con = player.bL;

		try
		{
			// DataInputStream reads 4-byte big-endian ints, which matches the DataOutputStream
			// writers in AppEngContainer's packet builders.
			DataInputStream data = new DataInputStream(new ByteArrayInputStream(packet.c));
			int id = data.readInt();

			// Each branch checks both the id and the container type, so a packet that arrives
			// after another screen has opened falls through and does nothing.
			if ( id == 2 && con instanceof IMENetworkContainer ) // view request
			{
				// The int here is read only to skip it. The following UTF string must exactly name
				// a ViewItems constant, or valueOf throws and the request is only logged.
				data.readInt();
				((IMENetworkContainer) con).GetNetworkIME().requestItems = AppEngConfiguration.ViewItems.valueOf(data.readUTF());
				((AppEngContainer) con).updateClient();
			}
			else if ( id == 4 && con instanceof ContainerPreformatter ) // preformat the cell
			{
				// The name bytes are turned into a String with the platform's default charset.
				String name = new String(readBytes(data));
				TilePreformatter tp = ((ContainerPreformatter) con).tileEntity;
				ur cell = tp.cellinv.a(0);
				IMEInventoryHandler h;
				// When there is no cell, no handler is looked up and null is written at every
				// index of types instead.
				if ( cell == null )
				{
					for (int x = 0; x < tp.types.k_(); x++)
						tp.types.a(x, null);
				}
				else if ( (h = AppEngCellRegistry.getCellHandler(cell)) != null )
				{
					// Only the non-null entries are collected, in index order, so entries at 0 and
					// 3 become a list of two.
					List types = new ArrayList();
					for (int x = 0; x < tp.types.k_(); x++)
						if ( tp.types.a(x) != null )
							types.add(tp.types.a(x));
					h.setName(name);
					h.setPreformattedItems(types.isEmpty() ? null : types);
				}
				((AppEngContainer) con).updateClient();
			}
			else if ( id == 6 && con instanceof ContainerCrafting ) // crafting request
			{
				// The tag holds entries "#0" to "#count-1", each with its amount under "C" plus
				// the same index. With count 2, the loop reads "#0"/"C0" and "#1"/"C1".
				int count = data.readInt();
				bq tag = ca.a(readBytes(data));
				// The cast requires the container's tile to implement IGridTileEntity. When the
				// grid is null, the loop below never runs.
				IGridInterface gi = ((IGridTileEntity) ((AppEngContainer) con).getTile()).getGrid();
				for (int x = 0; x < count && gi != null; x++)
				{
					bq it = tag.l("#" + x);
					ur is = ur.a(it);
					if ( is == null )
						continue;
					is.a = it.e("C" + x);
					// Entries that fail to load are skipped, and amounts of zero or below send no
					// request.
					if ( is.a > 0 )
						gi.craftingRequest(is, true);
				}
			}
			else if ( id == 9 ) // tile action
			{
				// Ids 9 and 13 need no open container; the tile is found only from the coordinates
				// in the packet.
				any te = player.p.q(data.readInt(), data.readInt(), data.readInt());
				int action = data.readInt();
				if ( te instanceof AppEngTile )
					((AppEngTile) te).actionHandler((iq) player, action, data);
			}
			else if ( id == 10 && con instanceof AppEngContainer ) // network slot click
			{
				// The slot index written by getSlotMEPacket is skipped here. The clicked stack
				// comes from the bytes that follow instead.
				data.readInt();
				int button = data.readInt();
				int shift = data.readInt();
				ur shown = null;
				byte[] b = readBytes(data);
				// A zero-length block, which getSlotMEPacket writes for an empty slot, leaves
				// shown null.
				if ( b.length > 0 )
				{
					bq tag = ca.a(b);
					shown = ur.a(tag);
					if ( shown != null )
						shown.a = tag.e("C");
				}
				((AppEngContainer) con).doMEClick(player, shown, button, shift);
			}
			else if ( id == 11 && con instanceof AppEngContainer ) // crafting terminal result
			{
				// The slot index is range-checked later, in doCraftClick, not here.
				int slot = data.readInt();
				int button = data.readInt();
				((AppEngContainer) con).doCraftClick(player, slot, button, data.readInt());
			}
			else if ( id == 12 && con instanceof ContainerCraftingMonitor ) // cancel a job or sub-job
			{
				// The job and the sub-job are read in this order, each by
				// CraftingJobPacket.readItem.
				ur job = CraftingJobPacket.readItem(data);
				ur subjob = CraftingJobPacket.readItem(data);
				TileController tc = ((ContainerCraftingMonitor) con).tc;
				if ( tc != null )
					tc.cancelJob(job, subjob);
				((AppEngContainer) con).updateClient();
			}
			else if ( id == 13 ) // tile setting
			{
				// The reads happen in a fixed order: x, y, z, then the setting name, then its
				// value.
				any te = player.p.q(data.readInt(), data.readInt(), data.readInt());
				String name = data.readUTF();
				String value = data.readUTF();
				if ( te instanceof IConfigureableTile )
				{
					((IConfigureableTile) te).setConfiguration(name, value);
					((AppEngTile) te).markForUpdate();
				}
			}
			else if ( id == 14 && con instanceof AppEngContainer ) // space-click
				((AppEngContainer) con).doSpaceClick(player, data.readInt());
		}
		catch (Exception err)
		{
			// Any exception, such as a short payload, a bad enum name or a failed cast, is only
			// logged. Changes made before the throw stay in place.
			AppEng.log("packet " + err);
		}
	}

}
