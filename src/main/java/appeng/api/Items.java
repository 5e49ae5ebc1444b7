package appeng.api;

import unnamed.ur;

/**
 * Item stacks of the mod's items and tools, filled by AppEng.load; null until then.
 */
public class Items {

	public static ur toolEntropyAccelerator;
	public static ur toolVibrationCatalyst;
	public static ur toolQuartzAxe;
	public static ur toolQuartzHoe;
	public static ur toolQuartzShovel;
	public static ur toolQuartzPick;
	public static ur toolQuartzSword;
	public static ur toolQuartzWrench;
	public static ur toolQuartzKnife;
	public static ur itemCell1k;
	public static ur itemCell4k;
	public static ur itemCell16k;
	public static ur itemCell64k;
	public static ur itemEncodedAsemblerPattern;
	public static ur itemWirelessTerminal;
	public static ur itemAssemblerPattern;
}
