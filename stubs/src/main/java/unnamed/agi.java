// Stand-in for the game's block material (obfuscated name agi), written from the mod's calls.
package unnamed;

public class agi
{
	public static final agi a = new agi();
	public static final agi b = new agi();
	public static final agi d = new agi();
	public static final agi e = new agi();
	public static final agi f = new agi();
	public static final agi h = new agi();
	public static final agi i = new agi();
}
