// Stands in for the game's text field: real text editing (text, cursor, max length, focus);
// drawing does nothing.
package unnamed;

import org.lwjgl.input.Keyboard;

public class atn {
	private final atq font;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private String text = "";
	private int cursor;
	private int maxLength = 32;
	private boolean background = true;
	private boolean focused;
	private boolean canLoseFocus = true;
	private boolean enabled = true;
	private int color;

	public atn(atq font, int x, int y, int width, int height) {
		this.font = font;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	// set text
	public void a(String s) {
		text = s.length() > maxLength ? s.substring(0, maxLength) : s;
		cursor = text.length();
	}

	// get text
	public String b() {
		return text;
	}

	public void a(boolean drawBackground) {
		background = drawBackground;
	}

	public void b(boolean focus) {
		focused = focus;
	}

	public void d(boolean loseFocus) {
		canLoseFocus = loseFocus;
	}

	public void e(boolean enable) {
		enabled = enable;
	}

	// max length
	public void f(int len) {
		maxLength = len;
		if (text.length() > len)
			a(text.substring(0, len));
	}

	public void g(int textColor) {
		color = textColor;
	}

	public void f() {
	}

	// key typed; true when the field took the key
	public boolean a(char c, int key) {
		// Supports no selection, Shift moves or Ctrl shortcuts such as copy and paste, which the
		// game's field has. Typed chars pass a simple range check instead of the game's list of
		// allowed characters.
		if (!focused || !enabled)
			return false;
		if (c == '\b' || key == Keyboard.KEY_BACK) {
			if (cursor > 0) {
				text = text.substring(0, cursor - 1) + text.substring(cursor);
				cursor--;
			}
		} else if (key == Keyboard.KEY_DELETE) {
			if (cursor < text.length())
				text = text.substring(0, cursor) + text.substring(cursor + 1);
		} else if (key == Keyboard.KEY_LEFT) {
			cursor = Math.max(0, cursor - 1);
		} else if (key == Keyboard.KEY_RIGHT) {
			cursor = Math.min(text.length(), cursor + 1);
		} else if (key == Keyboard.KEY_HOME) {
			cursor = 0;
		} else if (key == Keyboard.KEY_END) {
			cursor = text.length();
		} else if (c >= ' ' && c != 127 && c != '\u00a7') {
			if (text.length() < maxLength) {
				text = text.substring(0, cursor) + c + text.substring(cursor);
				cursor++;
			}
		} else
			return false;
		return true;
	}

	// mouse clicked: a click inside focuses and places the cursor, outside unfocuses if it may
	public void a(int mx, int my, int button) {
		boolean inside = mx >= x && my >= y && mx < x + width && my < y + height;
		if (inside && enabled)
			focused = true;
		else if (canLoseFocus)
			focused = false;
		// Places the cursor at a fixed 6 px per char, where the game measures the text with the
		// font.
		if (inside && focused && button == 0)
			cursor = Math.min(text.length(), Math.max(0, (mx - x) / 6));
	}
}
