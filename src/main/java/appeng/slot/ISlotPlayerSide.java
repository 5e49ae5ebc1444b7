package appeng.slot;

/**
 * Marker for slots that belong to the player's side of a container.
 */
public interface ISlotPlayerSide
{
}
