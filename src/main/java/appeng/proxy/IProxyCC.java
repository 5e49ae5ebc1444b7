/*
 * Contract for ComputerCraft integration; ProxyCC only proves at construction that ComputerCraft is
 * loaded.
 */
package appeng.proxy;

public interface IProxyCC {
}
