package appeng.gui;

import unnamed.atb;

/**
 * 16x16 icon button for a tile or terminal setting; the tooltip shows the setting and its value.
 */
public class GuiImgButton extends atb
{

	public String DisplayName;
	public String DisplayValue;

	public GuiImgButton(int x, int y, int idx) {
		super(0, x, y, 16, 16, "");
	}

	public void setIconIndex(String name, String value) {
		DisplayName = name;
		DisplayValue = value;
	}

}
