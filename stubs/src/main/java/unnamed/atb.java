// Stands in for the game's screen button: id, position, size and label.
package unnamed;

public class atb {
	public int id;
	public int c; // x
	public int d; // y
	public int width;
	public int height;
	public String e; // label

	public atb(int id, int x, int y, int width, int height, String label) {
		this.id = id;
		this.c = x;
		this.d = y;
		this.width = width;
		this.height = height;
		this.e = label;
	}

	public boolean contains(int x, int y) {
		return x >= c && y >= d && x < c + width && y < d + height;
	}
}
