// Stands in for the game's render lighting helper: draws nothing.
package unnamed;

public class arw {
	public static void a() {
	}
}
