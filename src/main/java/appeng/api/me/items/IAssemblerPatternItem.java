package appeng.api.me.items;

/**
 * Marks the items that Util.isAssemblerPattern accepts.
 */
public interface IAssemblerPatternItem {
}
