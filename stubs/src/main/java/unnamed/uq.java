// Stand-in for the game's tool material (obfuscated name uq), written from the mod's calls.
package unnamed;

public class uq
{
	public static final uq c = new uq(250, 6.0F);

	/** Durability. */
	public final int uses;
	/** Digging strength on the blocks the tool is made for. */
	public final float efficiency;

	uq(int uses, float efficiency)
	{
		this.uses = uses;
		this.efficiency = efficiency;
	}
}
