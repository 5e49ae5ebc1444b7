// Stands in for the loader's connection handler: told when a player logs in.
package cpw.mods.fml.common.network;

public interface IConnectionHandler {
	void playerLoggedIn(Player player);
}
