/*
 * Holds one public static stack per crafting material as a plain mutable field with no accessors;
 * any code may read or reassign them, and a read before they are filled gets null.
 */
package appeng.api;

import unnamed.ur;

/**
 * Item stacks of the crafting materials, filled by AppEngMaterials; null until then.
 */
public class Materials {

	/**
	 * No field is derived from another; each is assigned on its own.
	 */
	public static ur matQuartz;
	public static ur matQuartzDust;
	public static ur matGoldDust;
	public static ur matIronDust;
	public static ur matFlour;
	public static ur matProcessorBasic;
	public static ur matProcessorAdvanced;
	public static ur matProcessorBasicUncooked;
	public static ur matProcessorAdvancedUncooked;
	public static ur matSilicon;
	public static ur matWoodenGear;
	public static ur matCrank;
	public static ur matQuartzFiber;
	public static ur matConversionMatrix;
	public static ur matStorageCell;
	public static ur matStorageSegment;
	public static ur matStorageBlock;
	public static ur matStorageCluster;
	public static ur matWireless;
	public static ur matWirelessBooster;
	public static ur matStorageCellHouseing;
	public static ur matBlankPattern;
}
