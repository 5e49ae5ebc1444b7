package appeng.api.me.items;

/**
 * A pattern item, blank or encoded.
 */
public interface IMEPatternItem {

	boolean isEncoded();

	String Type();
}
