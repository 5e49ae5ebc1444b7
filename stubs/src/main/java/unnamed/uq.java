// Stand-in for the game's tool material (obfuscated name uq), written from the mod's calls.
package unnamed;

public class uq
{
	public static final uq a = new uq(59);
	public static final uq b = new uq(131);
	public static final uq c = new uq(250);
	public static final uq d = new uq(1561);
	public static final uq e = new uq(32);

	/** Durability. */
	public final int uses;

	uq(int uses)
	{
		this.uses = uses;
	}
}
