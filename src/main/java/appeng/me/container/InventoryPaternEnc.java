package appeng.me.container;

import appeng.api.Util;
import appeng.api.me.util.IAssemblerPattern;
import appeng.common.AppEngInternalInventory;
import appeng.common.IInventoryNotifyable;
import appeng.util.Platform;

import unnamed.rq;
import unnamed.ry;
import unnamed.ur;
import unnamed.wn;
import unnamed.yc;

/**
 * A 3 by 3 crafting grid with one result slot and one pattern slot; placing an encoded pattern
 * copies its recipe into the grid.
 */
public class InventoryPaternEnc extends ry implements IInventoryNotifyable
{

	public AppEngInternalInventory	craftResult;
	public AppEngInternalInventory	patternInput;

	yc					worldObj;

	boolean							lockChanges = false;

	public InventoryPaternEnc(rq par1Container, yc w) {
		super(par1Container, 3, 3);
		worldObj = w;

		craftResult = new AppEngInternalInventory(this, 1);
		patternInput = new AppEngInternalInventory(this, 1);
	}

	@Override
	public void InvChanged(AppEngInternalInventory appEngInternalInventory, String string) {
		// Stops change() from recomputing the result while the pattern's matrix is written cell by
		// cell.
		lockChanges = true;

		if (patternInput != null)
		{
			if (appEngInternalInventory == patternInput)
			{
				ur patternItem = patternInput.a(0);
				if (patternItem != null )
				{
					if ( Util.isAssemblerPattern( patternItem ))
					{
						IAssemblerPattern assemblerPattern = Util.getAssemblerPattern(patternInput.a(0));
						if ( assemblerPattern.isEncoded() )
						{
							ur[] matrix = assemblerPattern.getCraftingMatrix();
							for ( int x = 0; x < 9; x++ )
								a( x, matrix[x+0] );
							
							// The result is taken from the pattern rather than recomputed from the
							// grid.
							craftResult.a(0, assemblerPattern.getOutput() );
						}
					}
				}
			}
		}

		lockChanges = false;
	}

	@Override
	public ur a(int par1, int par2) {
		ur is = super.a(par1, par2);
		change();
		return is;
	}

	@Override
	public void a(int par1, ur par2ItemStack) {
		// Setting a slot to the same item is ignored, so no recompute follows.
		if (Platform.isSameItem(a(par1), par2ItemStack))
			return;

		super.a(par1, par2ItemStack);
		change();
	}

	public void change() 
	{
		if (lockChanges)
			return;

		// A grid that matches no recipe clears the result.
		ur reOut = wn.a().a(this, worldObj);
		craftResult.a(0, reOut != null && reOut.c > 0 ? reOut : null);
	}

	@Override
	public void markForUpdate() {

	}
}
