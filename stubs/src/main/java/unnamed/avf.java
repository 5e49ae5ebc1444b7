// Stands in for the game's container screen: holds the container, its size and position; a click
// on a slot goes to the container. Drawing does nothing.
package unnamed;

public abstract class avf extends aul {
	public static bce a = new bce(); // item renderer

	public rq container;
	public int b = 176; // width of the panel
	public int c = 166; // height of the panel
	public float j; // z level
	public int n; // panel left
	public int o; // panel top

	public avf(rq container) {
		this.container = container;
	}

	public void A_() {
		super.A_();
		n = (g - b) / 2;
		o = (h - c) / 2;
	}

	// the slot under the mouse, or null
	public sr slotAt(int x, int y) {
		for (Object s : container.c) {
			sr slot = (sr) s;
			if (x - n >= slot.h && x - n < slot.h + 16 && y - o >= slot.i && y - o < slot.i + 16)
				return slot;
		}
		return null;
	}

	protected void a(int x, int y, int button) {
		super.a(x, y, button);
		sr slot = slotAt(x, y);
		if (slot != null)
			a(slot, slot.g, button, 0);
	}

	// slot clicked
	protected void a(sr slot, int slotNumber, int button, int mode) {
		container.a(slotNumber, button, mode, f.g);
	}

	// number-key swaps with the hotbar: none here
	protected boolean a(int key) {
		return false;
	}

	// Escape also closes this container and the player's open one
	protected void a(char c, int key) {
		if (key == 1 && f != null && f.g != null) {
			container.b(f.g);
			f.g.i();
		}
		super.a(c, key);
	}

	public boolean c(int x, int y, int w, int h, int mx, int my) {
		mx -= n;
		my -= o;
		return mx >= x && mx < x + w && my >= y && my < y + h;
	}

	protected void a(float partialTicks, int mx, int my) {
	}

	protected void b(int mx, int my) {
	}

	protected void a(sr slot) {
	}

	protected void a(ur stack, int x, int y) {
	}

	public static void a(int x1, int y1, int x2, int y2, int color) {
	}

	public void a(int x1, int y1, int x2, int y2, int color1, int color2) {
	}
}
