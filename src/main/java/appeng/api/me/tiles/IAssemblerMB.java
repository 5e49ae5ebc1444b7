package appeng.api.me.tiles;

/**
 * A part of the molecular assembler multiblock.
 */
public interface IAssemblerMB {

	boolean isComplete();
}
