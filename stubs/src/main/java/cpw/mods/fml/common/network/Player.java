// Stands in for the loader's network player handle (the player class implements it).
package cpw.mods.fml.common.network;

public interface Player {
}
