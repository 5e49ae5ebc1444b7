package appeng.api.me.util;

/**
 * A crafting job node.
 */
public interface ICraftRequest {
}
