/*
 * Extends the terminal container with a crafting result: whenever a() runs, the tile's nine
 * craftMatrix entries are copied into a new ry, and the outcome of wn.a().a on it is placed in
 * craftResult slot 0.
 */
package appeng.me.container;

import appeng.gui.NullContainer;
import appeng.me.tile.TileCraftingTerminal;

import unnamed.any;
import unnamed.la;
import unnamed.qw;
import unnamed.ry;
import unnamed.wn;

public class ContainerCraftingTerminal extends ContainerTerminal
{

	@Override
	public void a(la inventory)
    {
		NullContainer nc = new NullContainer();
		
        ry ic = new ry(nc, 3, 3);
        int x;
        
        for (x = 0; x < 9; x++)
        	ic.a(x, ((TileCraftingTerminal)myTE).craftMatrix.a(x));
        
        craftResult.a(0, wn.a().a(ic, myTE.k));
    }

	public ContainerCraftingTerminal(qw ip, any te) {
		super(ip,te);
		// Calling a() here fills craftResult as soon as the container is built; the override
		// ignores its argument.
		a(((TileCraftingTerminal)te).craftMatrix);
	}
	
}
