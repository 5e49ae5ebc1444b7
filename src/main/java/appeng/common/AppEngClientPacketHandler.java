/*
 * Reads an int packet id first. For 0 it finds a tile at three ints from the packet, lets it read
 * its own data, applies any bytes left as settings and calls networkedUpdate on an open AppEngGui.
 * For 2 it passes the whole packet to the open screen's network container and calls update; other
 * ids are ignored.
 */
package appeng.common;

import appeng.api.me.tiles.IConfigureableTile;
import appeng.gui.AppEngGui;
import appeng.me.IMENetworkContainer;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import net.minecraft.client.Minecraft;

import unnamed.any;
import unnamed.aul;
import unnamed.bq;
import unnamed.ca;
import unnamed.di;
import unnamed.qx;
import unnamed.rq;

/**
 * Client side of channel "AX2AppEng.net": tile descriptions (0) and network views (2).
 */
public class AppEngClientPacketHandler implements IPacketHandler
{

	@Override
	public void onPacketData(di packet, Player p) {
		try
		{
			DataInputStream data = new DataInputStream(new ByteArrayInputStream(packet.c));
			int id = data.readInt();
			aul screen = Minecraft.x().r;

			if ( id == 0 )
			{
				any te = ((qx) p).p.q(data.readInt(), data.readInt(), data.readInt());

				if ( te instanceof IAppEngNetworkTile )
					((IAppEngNetworkTile) te).handleTilePacket(data);

				if ( te instanceof IConfigureableTile )
				{
					// handleTilePacket must consume exactly its own bytes first, since whatever
					// remains is handed to ca.a and each configuration name is then read from the
					// result.
					byte[] rest = new byte[data.available()];
					data.readFully(rest);
					bq c = ca.a(rest);
					IConfigureableTile ct = (IConfigureableTile) te;
					for (Object name : ct.getConfigurations())
						ct.setConfiguration((String) name, c.i((String) name));
				}

				if ( screen instanceof AppEngGui )
					((AppEngGui) screen).networkedUpdate();
			}
			else if ( id == 2 && screen instanceof AppEngGui )
			{
				rq con = ((AppEngGui) screen).gci;
				if ( con instanceof IMENetworkContainer )
				{
					((IMENetworkContainer) con).GetNetworkIME().readPacket(packet);
					((IMENetworkContainer) con).update();
				}
			}
		}
		catch (Exception err)
		{
			// Truncated or malformed packets end here and are only logged.
			AppEng.log("packet " + err);
		}
	}

}
