/*
 * Lets an attached computer list, store and pull network items through a 27-slot inventory, by
 * passing commands between the calling thread and the tile's tick. Each peripheral call posts a
 * command on toTile, blocks in waitForTile until toComputer holds something, then polls an answer
 * and turns it into its return value. The tick g() drains toTile, runs each command against the
 * slots and the grid, and posts one answer per handled command to toComputer. Every access to the
 * two queues is made under the tile's lock, the queue's own lock, or both.
 */
package appeng.me.tile;

import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridInterface;
import appeng.me.basetiles.TileMEWInventory;
import appeng.util.InventoryAdaptor;
import appeng.util.PIThreadCommand;
import appeng.util.Platform;

import dan200.computer.api.IComputerAccess;
import dan200.computer.api.IPeripheral;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import unnamed.ur;

public class TileProgramableInterface extends TileMEWInventory implements IPeripheral, IGridMachine {

	/**
	 * Commands waiting for the tile's tick; postToTile adds them and readFromComputer removes
	 * them.
	 */
	Queue toTile = new LinkedList();
	/**
	 * Answers waiting for the caller; postToComputer adds them and readFromTile removes them.
	 */
	Queue toComputer = new LinkedList();

	// a command with the computer's arguments; the tile answers with items or a count
	static class Command extends PIThreadCommand {
		/**
		 * Set only on pullItem and putItem requests; putItem never reads it.
		 */
		Object[] args;
		/**
		 * Filled by the list commands; readItemList casts each answer to Command, which every
		 * tile-side handler returns.
		 */
		List items = new ArrayList();
		int count;
	}

	@Override
	public void g() {
		super.g();

		PIThreadCommand tc;

		// Drains every queued command in this tick; a Packet that matches no case gets no answer.
		while ((tc = readFromComputer()) != null) {
			switch (tc.Packet) {
			case localItems:
				postToComputer(localItems(tc));
				break;
			case pullItem:
				postToComputer(pullItem(tc));
				break;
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

	// stores its slots into the network; answers how many items went in
	private PIThreadCommand putItem(PIThreadCommand tc) {
		Command out = new Command();
		IGridInterface gi = getGrid();
		// With no grid the answer is 0 and the slots are left as they are.
		for (int x = 0; gi != null && x < k_(); x++) {
			ur is = a(x);
			if (is == null)
				continue;
			// Worked: a slot whose a is 64 with 10 left over adds 54 to count, and the slot keeps
			// the 10.
			ur left = gi.signalInput(gi.getCellArray(), is.l());
			out.count += is.a - (left == null ? 0 : left.a);
			a(x, left);
		}
		return out;
	}

	// pulls count (default 1) of item id, damage (default 0) from the network into its slots;
	// answers how many came
	private PIThreadCommand pullItem(PIThreadCommand tc) {
		Command out = new Command();
		// The request must be a Command, as pullItem(computer, arguments) builds it.
		Object[] args = ((Command) tc).args;
		IGridInterface gi = getGrid();
		// A missing grid, a missing first argument or any non-Number argument answers 0.
		if (gi == null || args == null || args.length < 1 || !(args[0] instanceof Number)
				|| (args.length > 1 && !(args[1] instanceof Number)) || (args.length > 2 && !(args[2] instanceof Number)))
			return out;

		ur want = new ur(((Number) args[0]).intValue(), args.length > 2 ? ((Number) args[2]).intValue() : 1,
				args.length > 1 ? ((Number) args[1]).intValue() : 0);
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor(this, null);
		// The request is trimmed to what fits in this tile's slots; worked: asking for 40 when 10
		// have no room requests 30, and count reports what the cell array actually gives.
		ur noRoom = ia.simulateAdd(want.l());
		want.a -= noRoom == null ? 0 : noRoom.a;
		if (want.a <= 0)
			return out;

		ur got = gi.getCellArray().extractItems(want);
		if (got != null) {
			out.count = got.a;
			ia.addItems(got);
		}
		return out;
	}

	private PIThreadCommand localItems(PIThreadCommand tc) {
		Command out = new Command();
		// Every slot, including empty ones, is passed to Platform.addStackToList.
		for (int x = 0; x < k_(); x++)
			Platform.addStackToList(out.items, a(x));
		return out;
	}

	private PIThreadCommand remoteItems(PIThreadCommand tc) {
		Command out = new Command();
		// Without a grid the list stays empty, so the computer receives an empty table.
		if (getGrid() != null)
			getGrid().getCellArray().getAvailableItems(out.items);
		return out;
	}

	/**
	 * Locks the tile and then the queue; readFromComputer polls the same queue under the tile's
	 * lock.
	 */
	synchronized void postToTile(PIThreadCommand c) {
		synchronized (toTile) {
			toTile.add(c);
			toTile.notify();
		}
	}

	synchronized void postToComputer(PIThreadCommand c) {
		synchronized (toComputer) {
			toComputer.add(c);
			toComputer.notify();
		}
	}

	// Waits, holding the answer queue's lock, until the tile's tick has posted an answer.
	void waitForTile() throws InterruptedException {
		// wait releases toComputer's lock, so postToComputer can add an answer and notify while
		// this thread waits.
		synchronized (toComputer) {
			while (toComputer.isEmpty())
				toComputer.wait();
		}
	}

	/**
	 * Meant to follow waitForTile; it returns null if nothing is queued.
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
		// This order fixes the numbers callMethod dispatches on: 0 pullItem, 1 storeItem, 2
		// remoteItems, 3 localItems.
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
		// Any other method number returns null.
		return null;
	}

	// a table numbered from 1 of {id, damage, count}
	Object readItemList(PIThreadCommand r) {
		Map out = new HashMap();
		for (Object o : ((Command) r).items) {
			ur is = (ur) o;
			Map item = new HashMap();
			item.put("id", is.c);
			item.put("damage", is.j());
			item.put("count", is.a);
			// Keys follow list order because each new key is the current size plus one.
			out.put(out.size() + 1, item);
		}
		return out;
	}

	Object readItemCount(PIThreadCommand r) {
		return ((Command) r).count;
	}

	private Object[] remoteItems(IComputerAccess computer, Object[] arguments) {
		PIThreadCommand cmd = new PIThreadCommand();
		cmd.Packet = PIThreadCommand.PACKETS.remoteItems;

		postToTile(cmd);
		try {
			waitForTile();
		} catch (InterruptedException e) {
			// An interrupt prints the stack trace and returns null to the computer instead of an
			// answer.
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
			waitForTile();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}

		PIThreadCommand response = readFromTile();
		return new Object[] { readItemList(response) };
	}

	private Object[] storeItem(IComputerAccess computer, Object[] arguments) {

		Command cmd = new Command();
		cmd.args = arguments;
		// storeItem travels as the putItem command; its arguments are carried along but putItem
		// never reads them.
		cmd.Packet = PIThreadCommand.PACKETS.putItem;

		postToTile(cmd);
		try {
			waitForTile();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}

		PIThreadCommand response = readFromTile();
		return new Object[] { readItemCount(response) };
	}

	private Object[] pullItem(IComputerAccess computer, Object[] arguments) {
		Command cmd = new Command();
		cmd.args = arguments;
		cmd.Packet = PIThreadCommand.PACKETS.pullItem;

		postToTile(cmd);
		try {
			waitForTile();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return null;
		}

		PIThreadCommand response = readFromTile();
		return new Object[] { readItemCount(response) };
	}

	@Override
	public boolean canAttachToSide(int side) {
		// Computers may attach on every side.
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
