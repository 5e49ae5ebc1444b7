// Stand-in for the game's tool material (obfuscated name uq), written from the mod's calls.
package unnamed;

public class uq
{
	public static final uq c = new uq(250);

	/** Durability. */
	public final int uses;

	uq(int uses)
	{
		this.uses = uses;
	}
}
