/*
 * Holds a fixed slot array for a network tile; size, never above the array length, limits how many
 * slots are counted and saved. Each slot change and each d() call ends with k.i(l, m, n), and d()
 * also refreshes the open containers of nearby players that show this tile. Saving writes rotation
 * under "r" and slot x under "#x", with an empty tag for an empty slot.
 */
package appeng.me.basetiles;

import appeng.gui.AppEngContainer;
import appeng.util.Platform;

import java.util.List;

import unnamed.aoe;
import unnamed.bq;
import unnamed.la;
import unnamed.qx;
import unnamed.ur;

abstract public class TileMEWInventory extends TileME implements la
{
	private int size;
	
	/**
	 * Can only lower size: a value not below the array length is ignored, and the array itself is
	 * never resized.
	 */
	protected void setInventorySize(int newSize)
	{	
		if ( inv.length > newSize )
			size = newSize;
	}
	
	public TileMEWInventory(int s)
	{
		size = s;
		inv = new ur[s];
	}
	
	public int rotation;
	protected ur[] inv;
	
	@Override
	public ur a(int slot)
	{
		return inv[slot];
	}
	
	/**
	 * When stack.a is at most amount, the slot is emptied and the same stack object is returned.
	 * Otherwise stack.a(amount) supplies the result and the slot keeps its stack. An empty slot
	 * gives null.
	 */
	@Override
	public ur a(int slot, int amount)
	{
		if ( inv[slot] != null )
		{
			ur stack = a(slot);
			
			ur split = null;
			if ( stack.a <= amount )
			{
				split = stack;
				inv[slot] = null;
			}
			else
			{
				split = stack.a(amount);
			}
			
			k.i(l, m, n);
			return split;
		}
		
		return null;
	}

	@Override
	public ur a_(int slot)
	{
		return null;
	}

	@Override
	public void a(int slot, ur stack)
	{
		inv[slot] = stack;
		
		k.i(l, m, n);
	}
	
	@Override
	public void d()
	{
		super.d();
		updateViewingParty();
		
		k.i(l, m, n);
	}
	
	/**
	 * Runs only on the server. It checks players inside a box reaching 5 past the cell around l, m
	 * and n, and updates the client of each one whose open AppEngContainer shows this tile.
	 */
	void updateViewingParty()
	{
		if ( Platform.isServer() )
		{
			AppEngContainer aec;
			float range = 5.0f;
		
			List entities = k.a(qx.class, aoe.a().a(l - range, m - range, n - range, l + 1 + range, m + 1 + range, n + 1 + range));
			
			for (qx player : (List<qx>)entities )
				if ( player.bL instanceof AppEngContainer && (aec = (AppEngContainer) player.bL).getTile() == this )
			    	aec.updateClient();
		}
	}
	
	@Override
	public int c()
	{
		return 64;
	}

	@Override
	public boolean a_(qx player)
	{
		return true;
	}
	
	public void l_(){};
	public void f(){};
	
	@Override
	public void b(bq data)
	{
		super.b(data);
		
		data.a("r",rotation);
		
		for (int x = 0; x < size; x++)
		{
			bq tag = new bq();
			if ( inv[x] != null )
				inv[x].b(tag);
			data.a("#"+x, tag);
		}
	}
	
	@Override
	public void a(bq data)
	{
		super.a(data);
		
		rotation = data.e("r");
		
		// Reads only the first size slots; a null tag leaves that slot as it was.
		for (int x = 0; x < size; x++)
		{
			bq tag = data.l("#"+x);
			if ( tag != null )
				inv[x] = ur.a(tag);
		}
	}

	@Override
	public int k_()
	{
		return size;
	}


}
