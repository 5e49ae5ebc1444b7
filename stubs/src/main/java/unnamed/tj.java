// Stand-in for the game's creative-inventory tab (obfuscated name tj), written from the mod's calls.
package unnamed;

public class tj
{
	public static final tj[] a = new tj[16];
	public static final tj i = new tj(8, "tools");

	public final int index;
	public final String label;

	public tj(int index, String label)
	{
		this.index = index;
		this.label = label;
		if (index < a.length)
			a[index] = this;
	}
}
