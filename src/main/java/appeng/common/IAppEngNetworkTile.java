/*
 * Tile hook that appends custom data to description packets and reads it back.
 */
package appeng.common;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public interface IAppEngNetworkTile
{

	void configureTilePacket(DataOutputStream data);

	void handleTilePacket(DataInputStream data);

}
