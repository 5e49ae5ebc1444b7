package appeng.api;

/**
 * The external storage handlers; other mods add theirs here.
 */
public interface IExternalStorageRegistry {

	void addExternalStorageInterface(IExternalStorageHandler h);
}
