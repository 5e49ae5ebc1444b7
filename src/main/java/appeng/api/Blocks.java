/*
 * Holds one public static stack per block as a plain mutable field, with no getters, setters or
 * locking, so readers see whatever was last assigned and must check for null before use.
 */
package appeng.api;

import unnamed.ur;

/**
 * Item stacks of the mod's blocks, filled by AppEng.load; null until then.
 */
public class Blocks {

	public static ur blkQuartz;
	public static ur blkPhantom;
	public static ur blkAssembler;
	public static ur blkCable;
	public static ur blkController;
	public static ur blkDrive;
	public static ur blkPatternEncoder;
	public static ur blkWireless;
	public static ur blkTerminal;
	public static ur blkChest;
	public static ur blkInterface;
	public static ur blkPreformatter;
	public static ur blkGrinder;
	public static ur blkStorageBus;
	public static ur blkIOPort;
	public static ur blkInputCable;
	public static ur blkOutputCable;
	public static ur blkCraftingTerminal;
	public static ur blkLevelEmitter;
	public static ur blkCraftingAccelerator;
	public static ur blkHeatVent;
	public static ur blkAssemblerFieldWall;
	public static ur blkDarkCable;
	public static ur blkCraftingMonitor;
	public static ur blkStorageMonitor;
	public static ur blkColorlessCable;
	/**
	 * The only array here; this class fixes neither its length nor what each index means.
	 */
	public static ur[] blkCable_Colored;
}
