// Stands in for the game's block renderer: keeps its settings, draws nothing, counts the blocks drawn.
package unnamed;

public class bbb {
	public ym a; // block access
	public int d = -1; // override texture, -1 for none
	public boolean f; // render all faces
	public int n; // per-side texture rotations
	public int o;
	public int p;
	public int q;
	public int r;
	public int s;
	public int drawn; // blocks drawn (q)

	// render bounds from the block
	public void a(amq block) {
	}

	// render bounds
	public void a(double x1, double y1, double z1, double x2, double y2, double z2) {
	}

	public void q(amq block, int x, int y, int z) {
		drawn++;
	}

	public void c(amq block, int x, int y, int z, float r, float g, float b) {
	}

	// single faces
	public void a(amq block, double x, double y, double z, int tex) {
	}

	public void b(amq block, double x, double y, double z, int tex) {
	}

	public void c(amq block, double x, double y, double z, int tex) {
	}

	public void d(amq block, double x, double y, double z, int tex) {
	}

	public void e(amq block, double x, double y, double z, int tex) {
	}

	public void f(amq block, double x, double y, double z, int tex) {
	}
}
