/*
 * Provides a 3×3 grid plus two one-slot internal inventories, craftResult and patternInput.
 * Putting an encoded assembler pattern into patternInput copies its nine-stack matrix into the
 * grid and its output into craftResult. Other changes to the grid refill craftResult from
 * wn.a().a(this, worldObj). lockChanges stops that refill while a pattern is being loaded.
 */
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

public class InventoryPaternEnc extends ry implements IInventoryNotifyable
{

	public AppEngInternalInventory	craftResult;
	public AppEngInternalInventory	patternInput;

	yc					worldObj;

	boolean							lockChanges = false;

	public InventoryPaternEnc(rq container, yc world) {
		super(container, 3, 3);
		worldObj = world;

		craftResult = new AppEngInternalInventory(this, 1);
		patternInput = new AppEngInternalInventory(this, 1);
	}

	@Override
	public void InvChanged(AppEngInternalInventory inv, String operation) {
		// The flag stays set for the whole handler. Without it, each grid write below would call
		// change() and overwrite the pattern's output in craftResult.
		lockChanges = true;

		if (patternInput != null)
		{
			if (inv == patternInput)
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
								a( x, matrix[x] );
							
							craftResult.a(0, assemblerPattern.getOutput() );
						}
					}
				}
			}
		}

		lockChanges = false;
	}

	@Override
	public ur a(int slot, int amount) {
		ur is = super.a(slot, amount);
		change();
		return is;
	}

	@Override
	public void a(int slot, ur stack) {
		// This skips the write when Platform.isSameItem reports the slot already holds an equal
		// stack, so writing the same stack again does not trigger change().
		if (Platform.isSameItem(a(slot), stack))
			return;

		super.a(slot, stack);
		change();
	}

	public void change() 
	{
		if (lockChanges)
			return;

		// A grid that matches no recipe clears the result.
		ur reOut = wn.a().a(this, worldObj);
		// A null result, or one whose c is not positive, leaves craftResult empty.
		craftResult.a(0, reOut != null && reOut.c > 0 ? reOut : null);
	}

	@Override
	public void markForUpdate() {

	}
}
