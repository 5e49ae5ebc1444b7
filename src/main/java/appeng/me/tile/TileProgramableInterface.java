package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.PIThreadCommand;

import dan200.computer.api.IComputerAccess;
import dan200.computer.api.IPeripheral;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Computer-side calls post a command on toTile and then wait. Each tick, g() drains toTile and
 * posts the answers on toComputer.
 */
public class TileProgramableInterface extends TileMEWInventory implements IPeripheral, IGridMachine {

	Queue toTile = new LinkedList();
	Queue toComputer = new LinkedList();

	@Override
	public void g() {
		super.g();

		PIThreadCommand tc;

		// Drains every pending command in one tick.
		while ((tc = readFromComputer()) != null) {
			switch (tc.Packet) {
			case localItems:
				postToComputer(localItems(tc));
				break;
			case pullItem:
				postToComputer(pullItem(tc));
				break;
			// storeItem from the computer arrives as putItem.
			case putItem:
				postToComputer(putItem(tc));
				break;
			case remoteItems:
				postToComputer(remoteItems(tc));
				break;
			default:
				break;
			}
		}
	}

	private PIThreadCommand putItem(PIThreadCommand tc) {
		return null;
	}

	private PIThreadCommand pullItem(PIThreadCommand tc) {
		return null;
	}

	private PIThreadCommand localItems(PIThreadCommand tc) {
		return null;
	}

	private PIThreadCommand remoteItems(PIThreadCommand tc) {
		return null;
	}

	synchronized void postToTile(PIThreadCommand c) {
		toTile.add(c);
		toTile.notify();
	}

	synchronized void postToComputer(PIThreadCommand c) {
		toComputer.add(c);
		toComputer.notify();
	}

	/**
	 * Named from the reader's side: the computer reads tile answers from toComputer, and the tile
	 * reads computer commands from toTile.
	 */
	synchronized PIThreadCommand readFromTile() {
		return (PIThreadCommand) toComputer.poll();
	}

	synchronized PIThreadCommand readFromComputer() {
		return (PIThreadCommand) toTile.poll();
	}

	public TileProgramableInterface() {
		super(27);
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		return (12 + 9);
	}

	public String b() {
		return "ME-Programable-Interface";
	}

	@Override
	public String getType() {
		return "ME Programable Interface";
	}

	@Override
	public String[] getMethodNames() {
		// Index order must match callMethod: 0 pullItem, 1 storeItem, 2 remoteItems, 3 localItems.
		return new String[] { "pullItem", "storeItem", "remoteItems", "localItems" };
	}

	@Override
	public Object[] callMethod(IComputerAccess computer, int method, Object[] arguments) throws Exception {
		if (method == 0)
			return pullItem(computer, arguments);
		if (method == 1)
			return storeItem(computer, arguments);
		if (method == 2)
			return remoteItems(computer, arguments);
		if (method == 3)
			return localItems(computer, arguments);
		// Any other method index gives the computer null.
		return null;
	}

	Object readItemList(PIThreadCommand r) {
		return null;
	}

	Object readItemCount(PIThreadCommand r) {
		return null;
	}

	private Object[] remoteItems(IComputerAccess computer, Object[] arguments) {
		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.remoteItems;

		postToTile(cmd);
		try {
			// Blocks until the tile's tick posts an answer. An interrupt returns null to the
			// computer.
			toComputer.wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}

		PIThreadCommand response = readFromTile();
		return new Object[] { readItemList(response) };
	}

	private Object[] localItems(IComputerAccess computer, Object[] arguments) {
		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.localItems;

		postToTile(cmd);
		try {
			toComputer.wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}

		PIThreadCommand response = readFromTile();
		return new Object[] { readItemList(response) };
	}

	private Object[] storeItem(IComputerAccess computer, Object[] arguments) {

		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.putItem;

		postToTile(cmd);
		try {
			toComputer.wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}

		PIThreadCommand response = readFromTile();
		return new Object[] { readItemCount(response) };
	}

	private Object[] pullItem(IComputerAccess computer, Object[] arguments) {
		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.pullItem;

		postToTile(cmd);
		try {
			toComputer.wait();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}

		PIThreadCommand response = readFromTile();
		return new Object[] { readItemCount(response) };
	}

	@Override
	public boolean canAttachToSide(int side) {
		return true;
	}

	@Override
	public void attach(IComputerAccess computer) {
	}

	@Override
	public void detach(IComputerAccess computer) {
	}

	@Override
	public float getPowerDrainPerTick() {
		return 1.0f;
	}

}
