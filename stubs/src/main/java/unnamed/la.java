// Stand-in for the game's inventory interface (obfuscated name la), written from the mod's calls.
package unnamed;

public interface la
{
	/** Slot count. */
	int k_();

	/** Stack in slot. */
	ur a(int slot);

	/** Takes up to n items from a slot. */
	ur a(int slot, int n);

	/** Takes the whole stack out of a slot as the screen closes. */
	ur a_(int slot);

	/** Sets a slot. */
	void a(int slot, ur stack);

	/** Name. */
	String b();

	/** Stack limit per slot. */
	int c();

	/** Contents changed. */
	void d();

	/** The player may use it. */
	boolean a_(qx player);

	/** Opened. */
	void f();

	/** Closed. */
	void l_();
}
