package appeng.me;

import appeng.api.Items;
import appeng.api.Util;
import appeng.api.me.items.IMEPatternItem;
import appeng.api.me.util.IAssemblerPattern;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.gui.NullContainer;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import unnamed.any;
import unnamed.bq;
import unnamed.ry;
import unnamed.ur;
import unnamed.wn;
import unnamed.yc;

/**
 * The recipe a pattern item keeps in its tag: the 3x3 grid under "#0".."#8" and the output under
 * "out". Every getter hands out new stacks, so callers may change them.
 */
public class AssemblerPatternInventory implements IAssemblerPattern
{
	ur[] matrix = new ur[9];
	ur output;
	boolean encoded;

	// the interface tile the pattern sits in, when it was found in one
	public any interfaceTile;

	/**
	 * The pattern held by an assembler pattern item, or null for any other stack.
	 */
	public static AssemblerPatternInventory getAssemblerPattern(ur is)
	{
		if ( !Util.isAssemblerPattern(is) )
			return null;

		AssemblerPatternInventory api = new AssemblerPatternInventory();
		bq tag = is.p();
		if ( tag != null )
		{
			for (int x = 0; x < 9; x++)
				if ( tag.b("#" + x) )
					api.matrix[x] = ur.a(tag.l("#" + x));
			if ( tag.b("out") )
				api.output = ur.a(tag.l("out"));
		}
		api.encoded = api.output != null && ((IMEPatternItem) AppEng.itemMulti.getSubItem(is)).isEncoded();
		return api;
	}

	/**
	 * A new encoded pattern item holding this grid and output.
	 */
	public static ur encode(ur[] grid, ur out)
	{
		ur is = Items.itemEncodedAsemblerPattern.l();
		is.a = 1;
		bq tag = new bq();
		for (int x = 0; x < 9; x++)
		{
			if ( grid[x] != null )
			{
				ur one = Platform.cloneItemStack(grid[x]);
				one.a = 1;
				bq slot = new bq();
				one.b(slot);
				tag.a("#" + x, slot);
			}
		}
		bq o = new bq();
		out.b(o);
		tag.a("out", o);
		is.d(tag);
		return is;
	}

	@Override
	public boolean isEncoded()
	{
		return encoded;
	}

	@Override
	public boolean isCraftable(yc world)
	{
		ry grid = getCraftingInv(world, null, null, null);
		ur result = wn.a().a(grid, world);
		return result != null && Platform.isSameItem(result, output);
	}

	@Override
	public ur[] getCraftingMatrix()
	{
		ur[] out = new ur[9];
		for (int x = 0; x < 9; x++)
			out[x] = matrix[x] == null ? null : matrix[x].l();
		return out;
	}

	@Override
	public ur getOutput()
	{
		return output == null ? null : output.l();
	}

	@Override
	public List condensedRequirements()
	{
		List out = new ArrayList();
		for (ur is : matrix)
			Platform.addStackToList(out, is);
		return out;
	}

	@Override
	public any getInterface()
	{
		return interfaceTile;
	}

	/**
	 * Fills a grid one item per slot from src; when anything is missing the taken items go back to
	 * src, the missing ones are listed and null is returned. Without src the grid holds the
	 * pattern's own items.
	 */
	@Override
	public ry getCraftingInv(yc world, IMEInventory src, List missing, List used)
	{
		ry grid = new ry(new NullContainer(), 3, 3);
		List taken = new ArrayList();
		boolean complete = true;

		for (int x = 0; x < 9; x++)
		{
			if ( matrix[x] == null )
				continue;

			ur want = matrix[x].l();
			want.a = 1;
			ur got = src == null ? want : src.extractItems(want);
			if ( got == null )
			{
				complete = false;
				if ( missing != null )
					Platform.addStackToList(missing, want);
			}
			else
			{
				taken.add(got);
				grid.a(x, got);
			}
		}

		if ( src != null && !complete )
		{
			for (Object is : taken)
				src.addItems((ur) is);
			return null;
		}

		if ( used != null && src != null )
			for (Object is : taken)
				Platform.addStackToList(used, (ur) is);

		return grid;
	}
}
