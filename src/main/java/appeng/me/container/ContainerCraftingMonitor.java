/*
 * Displays the status of a crafting job run by the grid's controller. updateClient asks the
 * TileController about the job in JobItem and copies its dependency and missing lists into two
 * 27-slot inventories. When that job reports nothing, it falls back to the controller's first
 * listed job. A shift left-click on a slot sends a craft request for that slot's stack, and
 * opening or closing the screen adds or removes the player from the grid's crafting players.
 */
package appeng.me.container;

import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.util.IGridInterface;
import appeng.common.AppEngInternalInventory;
import appeng.gui.AppEngContainer;
import appeng.me.crafting.CraftingJobPacket;
import appeng.me.tile.TileController;
import appeng.slot.SlotInaccessableHD;

import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

import unnamed.any;
import unnamed.di;
import unnamed.qw;
import unnamed.qx;
import unnamed.sr;
import unnamed.ur;

public class ContainerCraftingMonitor extends AppEngContainer {

	public AppEngInternalInventory JobItem = new AppEngInternalInventory(null, 1);
	AppEngInternalInventory Deps = new AppEngInternalInventory(null, 27);
	AppEngInternalInventory Missing = new AppEngInternalInventory(null, 27);
	public TileController tc;
	
	@Override
	public ur a(int slotNum, int mouseClick, int holdingShift,
			qx player) {
		// Only a left click (mouseClick 0) with holdingShift above 0 on an existing slot index
		// sends a request, and every path returns null.
		if ( (slotNum >= 0 && slotNum < c.size()) && (holdingShift > 0) && (mouseClick == 0) )
		{
			ur job = JobItem.a(0);
			ur subjob = null;
			
			subjob = ((sr)c.get(slotNum)).c();
			
			try {
				if ( subjob != null && job != null )
				{
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					DataOutputStream data = new DataOutputStream(bytes);
					// The packet body is the int 12, then the job stack, then the clicked slot's
					// stack, both written by CraftingJobPacket.writeItem. An empty slot or an
					// absent job sends nothing, and write errors are dropped.
					data.writeInt(12); // Request Craft...
					CraftingJobPacket.writeItem(data, job);
					CraftingJobPacket.writeItem(data, subjob);
		    		
		    		di packet = new di("AX2AppEng.net",bytes.toByteArray());
		    		packet.r = false;
		    		PacketDispatcher.sendPacketToServer(packet);
				}
			} catch (Exception e) {
				
			}
		}
		return null;
	}

	public ContainerCraftingMonitor(qw ip, any te)
	{
		super(ip.d,te);
		int off = 0;
		
		IGridTileEntity gte;
		// tc stays null when the tile has no grid, and updateClient then returns at once.
		if ( te instanceof IGridTileEntity && (gte = (IGridTileEntity)te).getGrid() != null )
			tc = (TileController) gte.getGrid().getController();
		
		
		// Slot 0 holds the job; Deps fill slots 1 to 27 at y 32 to 68, and Missing fills slots 28
		// to 54 at y 100 to 136.
		a(new SlotInaccessableHD(JobItem, 0, 152, 8));
		
		off = 0;
        for (int y = 0; y < 3; ++y)
        {
            for (int x = 0; x < 9; ++x)
            {
				a(new SlotInaccessableHD(Deps, off++, 8 + x * 18,32+ y * 18));
            }
        }

		off = 0;
        for (int y = 0; y < 3; ++y)
        {
            for (int x = 0; x < 9; ++x)
            {
				a(new SlotInaccessableHD(Missing, off++,8 + x * 18,100+ y * 18));
            }
        }		
	}

	
	@Override
	public void a(qx player, boolean present) {
		super.a(player, present);
		
		IGridInterface gi;
		if ( getTile() instanceof IGridTileEntity && (gi = ((IGridTileEntity)getTile()).getGrid()) != null )
		{
			if ( !present )
				gi.rmvCraftingPlayer(player);
			else
				gi.addCraftingPlayer(player);
		}
	}


	@Override
	public void updateClient() {
		updateClient(0);
	}
	
	public void updateClient(int depth) {
		
		if ( tc == null )
			return;
		
		CraftingJobPacket cjp = tc.getJobStatus(JobItem.a(0));
		
		// A status with a Target whose Target.a is non-zero counts as a live job, and its lists
		// are copied slot by slot: with 3 dependencies, Deps slots 0 to 2 receive them and slots 3
		// to 26 are set to null.
		if ( cjp.Target != null && cjp.Target.a != 0 )
		{
			int x;
			for (x = 0; x<Deps.k_(); x++)
				Deps.a(x, (cjp.Dependencies.size()>x ? (ur)cjp.Dependencies.get(x) : null) );				

			for (x = 0; x<Missing.k_(); x++)
				Missing.a(x, (cjp.Missing.size()>x ? (ur)cjp.Missing.get(x) : null) );
			
			super.updateClient();
		}
		else
		{
			List jl = tc.getJobList();
			
			// Otherwise the first listed job replaces JobItem and the status is fetched again.
			// depth caps this at 11 calls (depth 0 to 10), and if the last call still finds no
			// live job, nothing is copied or sent.
			if ( jl.size() > 0 && jl.get(0) != null)
			{
				JobItem.a(0, (ur)jl.get(0));
				
				if ( depth < 10 )
					updateClient(depth+1);
			}
			else
			{
				// With no job listed, the slot is cleared, but the lists from the failed status
				// are still copied and sent.
				JobItem.a(0, null);

				int x;
				for (x = 0; x<Deps.k_(); x++)
					Deps.a(x, (cjp.Dependencies.size()>x ? (ur)cjp.Dependencies.get(x) : null) );				

				for (x = 0; x<Missing.k_(); x++)
					Missing.a(x, (cjp.Missing.size()>x ? (ur)cjp.Missing.get(x) : null) );					
				
				super.updateClient();
			}
		}

	}
	
	
	
	public boolean a(qx player) {
		return true;
	}
}
