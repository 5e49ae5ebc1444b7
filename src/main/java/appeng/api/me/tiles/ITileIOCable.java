package appeng.api.me.tiles;

import unnamed.la;

/**
 * An import or export bus style tile with a filter inventory.
 */
public interface ITileIOCable {

	la getConfiguration();
}
