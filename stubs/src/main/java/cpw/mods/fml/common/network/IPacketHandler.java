// Stands in for the loader's packet handler: receives the custom packets of its channels.
package cpw.mods.fml.common.network;

import unnamed.di;

public interface IPacketHandler {
	void onPacketData(di packet, Player player);
}
