package appeng.me.crafting;

/**
 * Told by its CraftingManager each time one of the manager's requests is done.
 */
public interface ICraftingManagerOwner
{
	void jobDone(CraftingManager cm);
}
