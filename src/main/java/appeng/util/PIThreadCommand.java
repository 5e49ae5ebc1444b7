package appeng.util;

/**
 * A message passed between the computer's thread and the tick of TileProgramableInterface.
 */
public class PIThreadCommand
{
	public enum PACKETS
	{
		localItems, pullItem, putItem, remoteItems
	}

	public PACKETS Packet;
}
