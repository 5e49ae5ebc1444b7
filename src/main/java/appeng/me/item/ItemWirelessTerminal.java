/*
 * Wireless terminal that, on the server, finds the grid controller recorded in its tag data and
 * opens that controller's screen. getGrid checks in turn the stored key, the dimension against the
 * player's world, a TileController at x, y, z, matching keys and wireless range; any failure is
 * logged and returns null.
 */
package appeng.me.item;

import appeng.api.me.util.IGridInterface;
import appeng.common.AppEng;
import appeng.common.AppEngMultiItem;
import appeng.common.AppEngSubItem;
import appeng.me.tile.TileController;
import appeng.util.Platform;

import cpw.mods.fml.common.FMLLog;

import java.util.List;

import unnamed.any;
import unnamed.bq;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

public class ItemWirelessTerminal extends AppEngSubItem {

	public ItemWirelessTerminal(AppEngMultiItem mi) {
		super(mi);
		name = "ME Wireless Access Terminal";
	}
	
	IGridInterface getGrid(ur stack, qx player)
	{
		bq tag = Platform.openNbtData(stack);
		
		if ( tag != null ) {
			String encKey = tag.i("encKey");
			int dimension = tag.e("d");
			int x = tag.e("x");
			int y = tag.e("y");
			int z = tag.e("z");
			
			if ( encKey == null || encKey.isEmpty() ) {
				FMLLog.severe("Not Licked");
				return null;
			}
			
			if ( player.p.K().j() == dimension ) {
				any te = player.p.q(x, y, z);
				if ( te != null ) {
					if ( te instanceof TileController ) {
						TileController tc = (TileController)te;
						
						// A compareTo result of 0 means the keys are equal; an empty stored key
						// was already rejected above.
						if ( tc.EncryptionKey.compareTo(encKey) == 0 ) {
							// test range.
							if ( tc.inWirelessRange(player) )
								return tc;
							else
								FMLLog.severe("Not in range.");
						} else
							FMLLog.severe("Bad Enc Key");
					} else 
						FMLLog.severe("Not Controller...");
				} else
					FMLLog.severe("Not TileEntity");
			} else
				FMLLog.severe("Not in world");				
		}
		return null;
	}

	@Override
	public ur onItemRightClick(ur stack, yc world, qx player)
	{
		// Only the server looks up the grid and opens the GUI; the client returns the stack
		// unchanged.
		if ( Platform.isClient() )
			return stack;
				
		IGridInterface gi = getGrid(stack, player);
		if ( gi != null ) {
			TileController tc = (TileController) gi.getController();
			if ( tc != null ) {
        		// GUI id 7 opens at the controller's position, not the player's, and the player is
        		// then registered as viewing the grid.
        		player.openGui(AppEng.myInstance, 7, player.p, tc.l, tc.m, tc.n );
        		gi.addViewingPlayer(player);
			}
		} else
			player.a("Wireless Access Terminal - No Signal");
		
		return stack;
	}
	
	@Override
	public void addInformation(ur stack, qx player, List tooltip, boolean advanced) {

		if(stack.o()){
			bq tag = Platform.openNbtData(stack);
			
			if ( tag != null ) {
				String encKey = tag.i("encKey");
				int x = tag.e("x");
				int y = tag.e("y");
				int z = tag.e("z");
				int dimension = tag.e("d");
				
				// Only the presence of a key decides the label; the position and dimension values
				// read above do not affect it.
				if ( encKey == null || encKey.isEmpty() ) 
					tooltip.add("Unlinked");
				else
					tooltip.add("Linked");
			}
		} else {
			tooltip.add("Unlinked");
		}
	}
}
