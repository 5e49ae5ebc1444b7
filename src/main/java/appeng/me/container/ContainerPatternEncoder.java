package appeng.me.container;

import appeng.gui.AppEngContainer;
import appeng.me.AssemblerPatternInventory;
import appeng.me.tile.TilePatternEncoder;
import appeng.slot.SlotFake;
import appeng.slot.SlotInaccessable;
import appeng.slot.SlotUnencodedPattern;
import appeng.util.Platform;

import unnamed.qw;
import unnamed.qx;
import unnamed.ur;
import unnamed.wn;

/**
 * Pattern encoder: a 3x3 grid of ghost items for the recipe, its result, and a slot for the blank
 * pattern that encode() turns into an encoded one. The pattern goes back to the player on close.
 */
public class ContainerPatternEncoder extends AppEngContainer
{
	// the action id the screen's Encode button sends to the tile
	public static final int ACTION_ENCODE = 3;

	public InventoryPaternEnc inv;

	public ContainerPatternEncoder(qw ip, TilePatternEncoder te)
	{
		super(ip.d, te);
		inv = new InventoryPaternEnc(this, te.k);

		for (int y = 0; y < 3; y++)
			for (int x = 0; x < 3; x++)
				a(new SlotFake(inv, x + y * 3, 30 + x * 18, 17 + y * 18));

		a(new SlotInaccessable(inv.craftResult, 0, 124, 35));
		a(new SlotUnencodedPattern(inv.patternInput, 0, 147, 62));

		bindPlayerInventory(ip, 84);
	}

	/**
	 * Writes the grid's recipe and its result onto the pattern in the pattern slot; does nothing
	 * without a pattern or when the grid makes nothing.
	 */
	public void encode()
	{
		ur out = wn.a().a(inv, tileEntity.k);
		if ( inv.patternInput.a(0) == null || out == null )
			return;

		ur[] grid = new ur[9];
		for (int x = 0; x < 9; x++)
			grid[x] = inv.a(x);

		inv.patternInput.a(0, AssemblerPatternInventory.encode(grid, out));
		updateClient();
	}

	@Override
	public boolean a(qx player)
	{
		return true;
	}

	@Override
	public void b(qx player)
	{
		super.b(player);

		ur pattern = inv.patternInput.a(0);
		if ( pattern != null && Platform.isServer() && !player.bJ.a(pattern) )
			player.c(pattern);
	}
}
