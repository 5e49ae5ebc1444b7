package appeng.api.me.tiles;

/**
 * A storage tile with a priority; higher priority storage is used first.
 */
public interface IPriorityTile {

	int getPriority();

	void setPriority(int p);
}
