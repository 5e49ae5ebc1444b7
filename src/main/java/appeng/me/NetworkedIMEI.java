/*
 * Mirrors a storage cell's statistics and item list so they can be viewed away from the real cell.
 * On the side that owns the cell, update() copies the figures from realInv and getDataPacket()
 * serializes them into numbered pages. On the receiving side, addPacket() buffers those pages and
 * checkCompleted() reassembles and decodes them. Item views go through an optional search filter
 * and a sort, and the result is cached in lastSearch until update, a decode, or a search change
 * clears it. Adds and extracts are forwarded to realInv's cell when one exists.
 */
package appeng.me;

import appeng.api.me.tiles.ICellProvider;
import appeng.api.me.tiles.IExtendedCellProvider;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngConfiguration;
import appeng.util.ItemSorters;
import appeng.util.Platform;

import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.any;
import unnamed.bq;
import unnamed.ca;
import unnamed.di;
import unnamed.ur;

public class NetworkedIMEI implements IMEInventoryHandler, ICellProvider {

	@Override
	public IMEInventoryHandler getParent() {
		return null;
	}
	
	@Override
	public void setParent(IMEInventoryHandler parent) {
		
	}

	/**
	 * These figures come either from the real cell in update() or from a decoded packet; free
	 * bytes and remaining types are derived from pairs of them.
	 */
	long totalBytes;
	long usedBytes;
	long storedItemTypes;
	long totalItemTypes;
	long storedItemCount;
	long remainingItemCount;
	long unusedItemCount;
	boolean canHoldNewItem;
	boolean isValid;

	/**
	 * The current mirrored item list, which is the source for searches, counts and fallback
	 * extraction.
	 */
	List<ur> list;

	private String Search;
	public ICellProvider realInv;
	public Player targetPlayer;

	public NetworkedIMEI() {
		list = new ArrayList<ur>();
		isValid = false;
	}

	@Override
	public boolean canHoldNewItem() {
		return canHoldNewItem;
	}

	@Override
	public ur signalInput(IMEInventory ime, ur toAdd) {
		return realInv != null ? realInv.signalInput(ime, toAdd) : toAdd;
	}

	/**
	 * s must not be null because equals is called on it; the cache is dropped only when the text
	 * actually changes.
	 */
	public void setSearch(String s) {
		if (!s.equals(Search)) {
			Search = s;
			lastSearch = null;
		}
	}

	@Override
	public IMEInventoryHandler provideCell() {
		// realInv is declared as ICellProvider, so the test fails only when realInv is null, and
		// then this mirror stands in as the cell.
		return realInv instanceof ICellProvider ? realInv.provideCell() : this;
	}

	public void update() {
		if (realInv != null) {
			// An extended provider receives the requested view name so that it can pick the
			// matching cell.
			IMEInventoryHandler realCell = realInv instanceof IExtendedCellProvider ? ((IExtendedCellProvider) realInv).provideCell(requestItems.toString()) : realInv.provideCell();

			if (realCell != null) {
				totalBytes = realCell.totalBytes();
				usedBytes = realCell.usedBytes();
				storedItemTypes = realCell.storedItemTypes();
				totalItemTypes = realCell.getTotalItemTypes();
				storedItemCount = realCell.storedItemCount();
				remainingItemCount = realCell.remainingItemCount();
				unusedItemCount = realCell.unusedItemCount();
				canHoldNewItem = realCell.canHoldNewItem();
				isValid = true;

				list = realCell.getAvailableItems(new ArrayList<ur>());
				Iterator<ur> i = list.iterator();
				// Blacklisted stacks are removed here so they are never counted, serialized or
				// shown.
				while (i.hasNext())
					if (CellInventory.isBlackListed(i.next()))
						i.remove();
			} else
			// no cell anymore?
			{
				// When no cell is available, everything is zeroed and isValid is false, so the
				// receiver sees an empty, invalid inventory.
				list = new ArrayList<ur>();
				canHoldNewItem = false;
				unusedItemCount = 0;
				remainingItemCount = 0;
				storedItemCount = 0;
				totalItemTypes = 0;
				storedItemTypes = 0;
				usedBytes = 0;
				totalBytes = 0;
				isValid = false;
			}
			// The cache is cleared so the next getAvailableItems rebuilds from the new list.
			lastSearch = null;
		}
	}

	/**
	 * getDataPacket post-increments this, so each serialization tags its pages with a fresh id.
	 */
	public byte instance = 0;
	public byte page = 0;

	/**
	 * One received page: its serialization id, its page index, its payload without header or flag,
	 * and whether it is the last page.
	 */
	private class recvedPacket {
		public byte intst;
		public byte page;
		public byte[] data;
		public boolean end;
	};

	/**
	 * Pages of every serialization id wait here until their set is complete.
	 */
	List<recvedPacket> termPackets = new ArrayList<recvedPacket>();

	/**
	 * Counts the buffered pages per id and notes the last page index from the page flagged as the
	 * end. A set whose count equals that index plus one is joined in page order, removed from the
	 * buffer, and decoded into the fields.
	 */
	void checkCompleted() {
		Map<Byte, Byte> PacketAvail = new HashMap<Byte, Byte>();
		Map<Byte, Byte> PacketSizes = new HashMap<Byte, Byte>();

		for (recvedPacket p : termPackets) {
			if (p.end)
				PacketSizes.put(p.intst, p.page);

			PacketAvail.put(p.intst,
					(byte) (PacketAvail.containsKey(p.intst) ? PacketAvail.get(p.intst) + 1 : 1));
		}

		for (Byte Insts : PacketSizes.keySet()) {
			try {
				ByteArrayOutputStream bytesInput = new ByteArrayOutputStream();
				DataOutputStream dataInput = new DataOutputStream(bytesInput);

				byte ps = PacketSizes.get(Insts);

				// For example, an end page with index 2 plus three buffered pages for that id
				// makes a complete set.
				if (ps + 1 == PacketAvail.get(Insts)) {
					for (byte page = 0; page <= ps; page++)
						for (recvedPacket p : termPackets)
							if (p.intst == Insts && p.page == page)
								dataInput.write(p.data);

					// The pages are removed before decoding, so a set that fails to parse is
					// dropped rather than retried.
					for (Iterator<recvedPacket> ix = termPackets.iterator(); ix.hasNext();)
						if (ix.next().intst == Insts)
							ix.remove();

					try {
						ByteArrayInputStream bytes = new ByteArrayInputStream(bytesInput.toByteArray());
						DataInputStream data = new DataInputStream(bytes);
						// The read order must match the write order in getDataPacket exactly.
						isValid = data.readBoolean();
						totalBytes = data.readLong();
						usedBytes = data.readLong();
						storedItemTypes = data.readLong();
						totalItemTypes = data.readLong();
						storedItemCount = data.readLong();
						remainingItemCount = data.readLong();
						unusedItemCount = data.readLong();
						canHoldNewItem = data.readBoolean();

						int items = data.readInt();
						list = new ArrayList<ur>();

						int len = data.readInt();
						// The declared tag length is checked against the remaining bytes, and the
						// item count against that length, before the buffer is allocated.
						if (len > bytes.available() || items > len)
							throw new IOException("Malformed item list");
						if (len > 0) {
							byte[] bytedata = new byte[len];
							data.readFully(bytedata, 0, len);
							bq c = ca.a(bytedata);

							for (int x = 0; x < items; x++) {
								// Each item's tag sits under "#" plus its index, and its count is
								// stored separately under "C" plus its index, as written by
								// getDataPacket.
								bq i = c.l("#" + x);
								ur ra = ur.a(i);
								ra.a = i.e("C" + x);
								list.add(ra);
							}
						}

						lastSearch = null;
					} catch (NullPointerException npe) {
						bytesInput = new ByteArrayOutputStream();
						dataInput = new DataOutputStream(bytesInput);
					} catch (IOException ioe) {
						bytesInput = new ByteArrayOutputStream();
						dataInput = new DataOutputStream(bytesInput);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	void addPacket(di p) {
		try {
			ByteArrayInputStream bytes = new ByteArrayInputStream(p.c);
			DataInputStream data = new DataInputStream(bytes);

			recvedPacket rp = new recvedPacket();

			// header: int id, instance byte, page byte; the trailing byte marks the last page
			data.readInt();
			rp.intst = data.readByte();
			rp.page = data.readByte();
			// The payload lies between the 6-byte header and the final flag byte, so a 37-byte
			// packet yields 30 payload bytes.
			rp.data = Arrays.copyOfRange(p.c, 6, p.c.length - 1);
			rp.end = p.c[p.c.length - 1] != 0;
			termPackets.add(rp);
			checkCompleted();
		} catch (IOException e) {
		}
	}

	public void readPacket(di p) {
		addPacket(p);
	}

	public AppEngConfiguration.ViewItems requestItems = AppEngConfiguration.ViewItems.ALL;
	List lastSearch = null;

	public di getRequestPacket() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);

		try {
			// Layout: code 2, the string length as an int, then the string through writeUTF, which
			// adds its own length prefix.
			data.writeInt(2);
			data.writeInt(requestItems.toString().length());
			data.writeUTF(requestItems.toString());
		} catch (IOException e) {
		}

		di packet = new di("AX2AppEng.net", bytes.toByteArray());
		packet.r = false;
		return packet;
	}

	public List getDataPacket() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		byte page = 0;
		byte myInstance = instance++;

		try {
			data.writeBoolean(isValid);
			data.writeLong(totalBytes);
			data.writeLong(usedBytes);
			data.writeLong(storedItemTypes);
			data.writeLong(totalItemTypes);
			data.writeLong(storedItemCount);
			data.writeLong(remainingItemCount);
			data.writeLong(unusedItemCount);
			data.writeBoolean(canHoldNewItem);

			// Layout: validity flag, seven longs, capacity flag, item count, then tag length and
			// compressed tag bytes, or a zero length when the list is empty.
			int size = 0;
			if (list != null)
				size = list.size();

			data.writeInt(size);

			if (size > 0) {
				bq root = new bq();

				for (int x = 0; x < list.size(); x++) {
					bq itemTag = new bq();
					list.get(x).b(itemTag);
					root.a("#" + x, itemTag);
					itemTag.a("C" + x, list.get(x).a);
				}

				byte[] byteData = ca.a(root);
				data.writeInt(byteData.length);
				data.write(byteData);
			} else
				data.writeInt(0);
		} catch (IOException e) {
		}

		// Each packet carries a 6-byte header (int 2, instance, page), up to 30000 payload bytes
		// and a trailing end flag. For example, 65000 bytes become pages 0, 1 and 2 of 30000,
		// 30000 and 5000 bytes, and only page 2 is flagged as the end.
		int maxPacketSize = 30000;
		List out = new ArrayList();

		byte[] byteData = bytes.toByteArray();
		ByteBuffer bb = ByteBuffer.wrap(byteData);

		byte[] newBlock = new byte[6 + maxPacketSize + 1];
		ByteBuffer.wrap(newBlock).putInt(2);

		int byteDataLength = byteData.length;
		int offset = 0;

		while (offset < byteDataLength) {
			int smallSize = byteDataLength - offset;

			if (smallSize > maxPacketSize) {
				smallSize = maxPacketSize;
				// Full pages reuse newBlock and read sequentially through bb, which advances in
				// step with offset.
				bb.get(newBlock, 6, maxPacketSize);
				newBlock[6 + maxPacketSize] = 0;
			} else {
				newBlock = new byte[6 + smallSize + 1];
				ByteBuffer.wrap(newBlock).putInt(2).put(myInstance).put((byte) 0).put(byteData, offset, smallSize)
						.put((byte) 1);
			}

			offset += smallSize;
			newBlock[4] = myInstance;
			newBlock[5] = page++;
			// The block is copied because newBlock is overwritten for the next full page.
			di packet = new di("AX2AppEng.net", Arrays.copyOf(newBlock, newBlock.length));
			packet.r = false;
			out.add(packet);
		}

		return out;
	}

	@Override
	public long totalBytes() {
		return totalBytes;
	}

	@Override
	public long freeBytes() {
		return totalBytes - usedBytes;
	}

	@Override
	public long usedBytes() {
		return usedBytes;
	}

	@Override
	public long storedItemTypes() {
		return storedItemTypes;
	}

	@Override
	public long storedItemCount() {
		return storedItemCount;
	}

	@Override
	public long remainingItemTypes() {
		return totalItemTypes - storedItemTypes;
	}

	@Override
	public long remainingItemCount() {
		return remainingItemCount;
	}

	@Override
	public boolean containsItemType(ur item) {
		for (ur s : list)
			if (Platform.isSameItem(s, item))
				return true;
		return false;
	}

	@Override
	public long getTotalItemTypes() {
		return totalItemTypes;
	}

	@Override
	public long countOfItemType(ur item) {
		for (ur s : list)
			if (Platform.isSameItem(s, item))
				return s.a;

		return 0;
	}

	@Override
	public ur calculateItemAddition(ur stack) {
		if (realInv != null)
		{
			IMEInventory realCell = realInv.provideCell();
			if (realCell != null) {
				return realCell.calculateItemAddition(stack);
			}
		}
		return stack;
	}

	@Override
	public void setUpdateTarget(any e) {
	}

	@Override
	public ur addItems(ur input) {
		if (input == null)
			return null;
		if (input.a == 0)
			return null;
		if (realInv != null)
		{
			IMEInventory realCell = realInv.provideCell();
			if (realCell != null) {
				return realCell.addItems(input);
			}
		}
		return input;
	}

	@Override
	public ur extractItems(ur item) {
		if (realInv != null) {
			IMEInventory realCell = realInv.provideCell();
			if (realCell != null) {
				return realCell.extractItems(item);
			}
		}

		// Without a real cell, the answer comes from the first matching stack in the mirrored
		// list.
		for (ur s : list)
			if (Platform.isSameItem(s, item))
				return s.a(item.a);
		return null;
	}

	@Override
	public List getAvailableItems(List out) {
		// A cached view is handed out as a copy, so callers cannot change the cache. The call that
		// builds the cache, however, returns the cached list itself.
		if (lastSearch != null) {
			List s = new ArrayList();
			for (Object l : lastSearch)
				s.add(l);
			return s;
		}

		if (Search != null && Search.length() > 0) {
			return searchItems(Search);
		} else {
			List is = new ArrayList();
			if (list != null)
				for (ur s : list)
					is.add(s);
			lastSearch = is;
			sortSearch();
			return lastSearch;
		}
	}

	public void resetSearch() {
		Search = null;
		lastSearch = null;
	}

	void sortSearch() {
		// At most one branch applies. For Priority, the list keeps its order and is only reversed
		// when the direction is ascending.
		if (AppEngConfiguration.SortBy == AppEngConfiguration.SortOrder.Size)
			Collections.sort(lastSearch, ItemSorters.ConfigBased_SortBySize);
		if (AppEngConfiguration.SortBy == AppEngConfiguration.SortOrder.Name)
			Collections.sort(lastSearch, ItemSorters.ConfigBased_SortByName);
		if (AppEngConfiguration.SortBy == AppEngConfiguration.SortOrder.Priority)
			if (AppEngConfiguration.SortDirection == AppEngConfiguration.SortDir.ASC)
				Collections.reverse(lastSearch);
	}

	public List searchItems(String str) {
		List s = new ArrayList();
		if (list != null)
			for (ur l : list) {
				try {
					// The match is a case-insensitive substring test on the stack's r() string;
					// any stack whose r() throws is skipped.
					if (l.r().toLowerCase().contains(str.toLowerCase()))
						s.add(l);
				} catch (Exception e) {
				}
			}

		lastSearch = s;
		sortSearch();
		return lastSearch;
	}

	@Override
	public List getPreformattedItems() {
		return null;
	}

	@Override
	public boolean isPreformatted() {
		return false;
	}

	@Override
	public void setPreformattedItems(List in) {
	}

	@Override
	public void setName(String name) {

	}

	@Override
	public long getAvailableSpaceByItem(ur item, long maxNeeded) {
		return 0;
	}

	@Override
	public int usePowerForAddition(int items) {
		return realInv != null ? realInv.usePowerForAddition(items) : 0;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public void setPriority(int p) {

	}

	@Override
	public long unusedItemCount() {
		return unusedItemCount;
	}

	@Override
	public String getName() {
		return "unnamed";
	}

	@Override
	public void setGrid(IGridInterface grid) {

	}

	@Override
	public IGridInterface getGrid() {
		return null;
	}

	@Override
	public void removeGrid(IGridInterface grid, IMEInventoryHandler ignore, List duplicates) {

	}

	@Override
	public void validate(List duplicates) {

	}

	public boolean isValid() {
		return isValid;
	}
}
