// Stands in for the game's tessellator: takes vertices, draws nothing.
package unnamed;

public class baz {
	public static final baz a = new baz();

	public void b() {
	}

	public void a() {
	}

	public void a(float r, float g, float b) {
	}

	public void b(float x, float y, float z) {
	}

	public void c(int brightness) {
	}

	public void a(double x, double y, double z, double u, double v) {
	}
}
