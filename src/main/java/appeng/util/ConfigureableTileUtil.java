package appeng.util;

import appeng.api.me.tiles.IConfigureableTile;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.any;
import unnamed.di;

/**
 * Client side of a settings button: moves a setting of the tile to its next option and tells the
 * server.
 */
public class ConfigureableTileUtil
{
	private final IConfigureableTile tile;

	public ConfigureableTileUtil(IConfigureableTile ct)
	{
		tile = ct;
	}

	/**
	 * Sends packet 13: the tile's position, the setting's name and its new value.
	 */
	public void nextConfiguration(String name)
	{
		String next = tile.nextConfiguration( name );
		any te = (any) tile;

		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream( bytes );
			data.writeInt( 13 );
			data.writeInt( te.l );
			data.writeInt( te.m );
			data.writeInt( te.n );
			data.writeUTF( name );
			data.writeUTF( next );

			di packet = new di( "AX2AppEng.net", bytes.toByteArray() );
			packet.r = false;
			PacketDispatcher.sendPacketToServer( packet );
		}
		catch (IOException e)
		{
		}
	}
}
