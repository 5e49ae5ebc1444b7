/*
 * Block tile with its own texture for side 0, another for side 1 and 5 for every other side; its
 * action handler acts only on ACTION_ENCODE when the player's bL is a ContainerPatternEncoder.
 */
package appeng.me.tile;

import appeng.common.AppEngTile;
import appeng.me.container.ContainerPatternEncoder;

import java.io.DataInputStream;

import unnamed.iq;

public class TilePatternEncoder extends AppEngTile {

	@Override
	public int getBlockTextureFromSide(int side) {
		if (side == 0)
			return 0;
		if (side == 1)
			return (12 + 4);
		return 5;
	}

	// the Encode button: encodes the pattern in the player's open encoder
	@Override
	public void actionHandler(iq player, int action, DataInputStream stream) {
		if (action == ContainerPatternEncoder.ACTION_ENCODE && player != null && player.bL instanceof ContainerPatternEncoder)
			((ContainerPatternEncoder) player.bL).encode();
	}
}
