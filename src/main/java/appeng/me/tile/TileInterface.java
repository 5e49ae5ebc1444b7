package appeng.me.tile;

/**
 * The ME interface block: 8 export slots (with their 8 configuration slots) and 9 pattern slots.
 */
public class TileInterface extends TileInterfaceBase
{
	public TileInterface()
	{
		super(8, 9);
	}
}
