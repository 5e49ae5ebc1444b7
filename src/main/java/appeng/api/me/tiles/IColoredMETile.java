package appeng.api.me.tiles;

/**
 * A tile or cable with a colour; coloured tiles only connect to the same colour. The names follow
 * the dyes of the cable recipes in AppEng (0 is the plain cable, dyed with lapis).
 */
public interface IColoredMETile {

	String[] Colors = { "Blue", "Black", "White", "Brown", "Red", "Yellow", "Green" };

	// texture indexes per colour: powered cable and unpowered (dark) cable
	int[] cableColorTexturesLit = { 4, 86, 87, 88, 89, 90, 91 };
	int[] cableColorTexturesDark = { 20, 102, 103, 104, 105, 106, 107 };

	boolean isColored();

	int getColor();

	void setColor(int offset);
}
