// Stands in for the game's font renderer: measures text at 6 px per char, draws nothing.
package unnamed;

public class atq {
	public int b = 9; // line height

	public int a(String text) {
		int w = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '\u00a7')
				i++; // formatting code, no width
			else
				w += 6;
		}
		return w;
	}

	public void a(String text, int x, int y, int color) {
	}

	public void b(String text, int x, int y, int color) {
	}
}
