// Stands in for the game's screen: size, buttons, font; input handling without drawing.
// Host entry points: a(Minecraft, w, h) inits, pressButton(index/label), typeKey, clickMouse.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class aul {
	public Minecraft f;
	public int g; // width
	public int h; // height
	public List i = new ArrayList(); // buttons
	public atq l;
	public int mouseX;
	public int mouseY;

	// set up for a size, then init (A_)
	public void a(Minecraft mc, int width, int height) {
		f = mc;
		l = mc.p;
		g = width;
		h = height;
		i.clear();
		A_();
	}

	public void A_() {
	}

	// button pressed
	protected void a(atb button) {
	}

	// key typed; Escape closes the screen
	protected void a(char c, int key) {
		if (key == 1 && f != null && f.r == this)
			f.r = null;
	}

	// mouse clicked: a button under it is pressed
	protected void a(int x, int y, int button) {
		if (button != 0)
			return;
		for (Object o : new ArrayList(i)) {
			if (o instanceof atb && ((atb) o).contains(x, y)) {
				a((atb) o);
				return;
			}
		}
	}

	// mouse input (wheel)
	public void d() {
	}

	public void a(int mx, int my, float partialTicks) {
		mouseX = mx;
		mouseY = my;
	}

	public void b(int x, int y, int u, int v, int w, int h) {
	}

	// presses the index-th button of i (in the order init added them)
	public void pressButton(int index) {
		a((atb) i.get(index));
	}

	// presses the first button with that label
	public boolean pressButton(String label) {
		for (Object o : new ArrayList(i)) {
			if (o instanceof atb && label.equals(((atb) o).e)) {
				a((atb) o);
				return true;
			}
		}
		return false;
	}

	public void typeKey(char c, int key) {
		a(c, key);
	}

	public void clickMouse(int x, int y, int button) {
		mouseX = x;
		mouseY = y;
		a(x, y, button);
	}
}
