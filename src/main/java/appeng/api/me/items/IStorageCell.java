package appeng.api.me.items;

/**
 * A storage cell item: its capacity in bytes and the bytes each stored item type costs.
 */
public interface IStorageCell {

	int getBytes();

	int BytePerType();
}
