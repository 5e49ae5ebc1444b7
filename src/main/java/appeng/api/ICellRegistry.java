package appeng.api;

/**
 * The storage cell handlers; other mods add theirs here.
 */
public interface ICellRegistry {

	void addCellHandler(ICellHandler h);
}
