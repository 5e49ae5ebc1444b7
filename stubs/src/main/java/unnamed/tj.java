// Stand-in for the game's creative-inventory tab (obfuscated name tj), written from the mod's calls.
package unnamed;

public class tj
{
	/** The tools tab. */
	public static final tj i = new tj();
}
