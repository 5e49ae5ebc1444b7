// Stands in for Forge's shaped recipe with ore names: pattern rows, then character and
// item/block/stack/ore-name pairs; an ore name matches any stack registered under it.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.amq;
import unnamed.ry;
import unnamed.up;
import unnamed.ur;
import unnamed.wp;
import unnamed.yc;

/**
 * Matches a grid against pattern rows and a character key whose cells may be ore names, at every
 * offset, plain and mirrored; unlike Forge's class, this stub reads no leading Boolean mirror flag
 * or String[] rows, so it always mirrors.
 */
public class ShapedOreRecipe implements wp {
	private final ur output;
	private final Object[] input; // ur or ore name, null for an empty cell
	private final int width, height;

	public ShapedOreRecipe(ur result, Object... recipe) {
		output = result.l();
		int i = 0, w = 0;
		List<String> rows = new ArrayList<String>();
		while (recipe[i] instanceof String) {
			String row = (String) recipe[i++];
			rows.add(row);
			w = Math.max(w, row.length());
		}
		Map<Character, Object> key = new HashMap<Character, Object>();
		for (; i < recipe.length; i += 2) {
			Object in = recipe[i + 1];
			if (in instanceof up)
				in = new ur((up) in);
			else if (in instanceof amq)
				in = new ur((amq) in, 1, -1);
			else if (in instanceof ur)
				in = ((ur) in).l();
			key.put((Character) recipe[i], in);
		}
		width = w;
		height = rows.size();
		input = new Object[width * height];
		for (int r = 0; r < height; r++)
			for (int c = 0; c < rows.get(r).length(); c++)
				input[r * width + c] = key.get(rows.get(r).charAt(c));
	}

	public boolean a(ry grid, yc world) {
		int gw = grid.width(), gh = grid.k_() / gw;
		for (int x = 0; x <= gw - width; x++)
			for (int y = 0; y <= gh - height; y++)
				if (matches(grid, x, y, false) || matches(grid, x, y, true))
					return true;
		return false;
	}

	private boolean matches(ry grid, int ox, int oy, boolean mirror) {
		int gw = grid.width(), gh = grid.k_() / gw;
		for (int x = 0; x < gw; x++)
			for (int y = 0; y < gh; y++) {
				int px = x - ox, py = y - oy;
				Object want = null;
				if (px >= 0 && py >= 0 && px < width && py < height)
					want = input[mirror ? width - px - 1 + py * width : px + py * width];
				ur in = grid.b(x, y);
				if (want instanceof String) {
					boolean found = false;
					for (ur o : OreDictionary.getOres((String) want))
						found |= OreDictionary.itemMatches(o, in);
					if (!found)
						return false;
				} else if (!OreDictionary.itemMatches((ur) want, in)) {
					return false;
				}
			}
		return true;
	}

	public ur a(ry grid) {
		return output.l();
	}
}
