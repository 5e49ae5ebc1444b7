// Stand-in for the game's chunk provider (obfuscated name zw), written from the mod's calls.
package unnamed;

public interface zw
{
}
