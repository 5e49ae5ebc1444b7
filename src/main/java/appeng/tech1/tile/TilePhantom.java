/*
 * Tile for the phantom block that holds a crank above a grinder. A server-side click starts a
 * 20-step turn and lets the grinder below load an item. Each tick g() adds playerCount to cycle
 * and drains Active, and every 20 cycle steps it calls applyForce(1) on the grinder. extraActive
 * and playerCount travel to clients in the tile packet so the arm spins there too. checkValid
 * drops the crank as soon as no grinder remains below.
 */
package appeng.tech1.tile;

import appeng.api.Materials;
import appeng.api.exceptions.AppEngException;
import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngTile;
import appeng.common.IAppEngNetworkTile;
import appeng.render.BlockRenderer;
import appeng.util.ICustomCollision;
import appeng.util.Platform;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Quaternion;

import unnamed.amq;
import unnamed.any;
import unnamed.aoe;
import unnamed.bbb;
import unnamed.bq;
import unnamed.ca;
import unnamed.lq;
import unnamed.qx;
import unnamed.ur;
import unnamed.yc;
import unnamed.ym;

public class TilePhantom extends AppEngTile implements IAppEngNetworkTile, ICustomCollision {

	/**
	 * Every behaviour here is gated on this stack matching matCrank.
	 */
	public ur item = null;
	/**
	 * Set to 1 on activation, copied to clients, and reset to 0 when a turn ends.
	 */
	private byte playerCount;
	/**
	 * Steps queued after the current turn, moved into Active 20 at a time.
	 */
	private int extraActive = 0;

	@Override
	public int getLightOpacity() {
		return 1;
	}

	@Override
	public int getLightValue() {
		return 0;
	}

	@Override
	public void g() {
		super.g();

		if (Platform.isSameItemType(item, Materials.matCrank)) {
			// With playerCount 1, an Active of 20 drains over 20 ticks while cycle reaches 20
			// once, so one unit of force is applied.
			if (Active > 0 && playerCount > 0) {
				cycle += playerCount;
				Active -= playerCount;

				if (Platform.isClient()) {
					markForUpdate();

					// On the client, an exhausted Active immediately takes the next 20 queued
					// steps so the animation keeps going.
					if (Active <= 0 && extraActive > 0) {
						Active += 20;
						extraActive -= 20;
					}
				}

				// cycle keeps its remainder. For example, 18 + 3 players gives 21: force is
				// applied once and 1 carries over.
				if (cycle >= 20) {
					cycle -= 20;
					any te = k.q(l, m - 1, n);
					if (te != null && te instanceof TileGrinder)
						((TileGrinder) te).applyForce(1);
				}

			} else {
				// Active or playerCount has reached zero here. Up to 20 queued steps refill
				// Active, negatives are clamped to 0, and once no turn is left the player list is
				// cleared.
				if (extraActive > 0) {
					Active += 20;
					extraActive -= 20;
				}

				if (extraActive < 0)
					extraActive = 0;
				if (Active < 0)
					Active = 0;
				if (Active <= 0) {
					playerCount = 0;
					Players.clear();
				}
			}
		}

	}

	@Override
	public boolean getDrops(yc world, int x, int y, int z, List items) {
		if (item != null) {
			items.add(item);
			// item is nulled so the crank cannot be handed out again.
			item = null;
		}
		return true;
	}

	/**
	 * cycle counts steps toward the next unit of force. Active is the remaining steps of the turn
	 * and also sets the arm angle.
	 */
	int cycle, Active;

	@SideOnly(Side.CLIENT)
	BlockRenderer br;

	long start = 0;

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer) {
		if (Platform.isSameItemType(item, Materials.matCrank)) {
			// Active is a fraction of a full turn. For example, Active 5 gives 0.25 * 2π = π/2.
			float rad = (Active / 20.0f) * 3.1415927f * 2.0f;

			if (br == null)
				br = new BlockRenderer();

			float Thickness = 0.1f;
			Quaternion rot = br.FromAxis(0, 1, 0, rad);

			try {
				br.begin(world, x, y, z);
				br.renderBlockAt(0.5f, 0, 0.5f, 0, 1.0f / 4.0f, 0, Thickness, 0.5f, Thickness, rot, this);
				br.renderBlockAt(0.5f, 0, 0.5f, -0.15f, 0.5f, 0, 0.4f, Thickness, Thickness, rot, this);
				br.end();
			} catch (AppEngException e) {
				e.printStackTrace();
			}
		}

		return true;
	}

	public void checkValid() {
		if (Platform.isSameItemType(item, Materials.matCrank)) {
			any te = k.q(l, m - 1, n);
			// The crank stays only while a TileGrinder sits below.
			if (te instanceof TileGrinder)
				return;

			k.e(l, m, n, 0);
			ArrayList stacks = new ArrayList();
			stacks.add(item);

			// item is cleared before dropping so getDrops cannot return the same stack again.
			item = null;
			Platform.spawnDrops(k, l, m, n, stacks);
		}
	}

	List Players = new ArrayList();

	public void activateEntity(qx player) {
		if (Platform.isClient())
			return;

		if (Platform.isSameItemType(item, Materials.matCrank)) {
			// A click only starts a turn once the previous one has run out. Clicks during a turn
			// change nothing.
			if (Active <= 0) {
				Active = 20;
				Players.clear();
				Players.add(player);
				playerCount = 1;

				// Queues one further 20-step turn after the first.
				extraActive = 20;

				any te = k.q(l, m - 1, n);
				if (te != null && te instanceof TileGrinder)
					((TileGrinder) te).beginForceApplication();

				markForUpdate();
			}
		}
	}

	@Override
	public void addCollidingBlockToList(yc w, int x, int y, int z, aoe bb, List out, lq e) {
		if (Platform.isSameItemType(item, Materials.matCrank)) {
			AppEngMultiBlock blk = (AppEngMultiBlock) q();

			// These values match the crank box used by getSelectedBoundingBoxFromPool. The call
			// after configureCollidingBlockToList puts back the full 0-1 values.
			blk.a(0.18f, 0, 0.18f, 0.82f, 0.60f, 0.82f);
			blk.configureCollidingBlockToList(w, x, y, z, bb, out, e);
			blk.a(0, 0, 0, 1, 1, 1);

		}
	}

	@Override
	public aoe getSelectedBoundingBoxFromPool(yc w, int x, int y, int z) {
		if (Platform.isSameItemType(item, Materials.matCrank)) {
			return aoe.a(0.18f, 0, 0.18f, 0.82f, 0.60f, 0.82f);
		}

		return aoe.a(0, 0, 0, 1, 1, 1);
	}

	@Override
	public void a(bq data) {
		super.a(data);
		item = ur.a(data.l("item"));
	}

	@Override
	public void b(bq data) {
		super.b(data);
		bq itemTag = new bq();
		// An empty compound is still written when item is null.
		if (item != null)
			item.b(itemTag);
		data.a("item", itemTag);
	}

	@Override
	public int getBlockTextureFromSide(int s) {
		return 80;
	}

	@Override
	public void handleTilePacket(DataInputStream data) {
		try {
			int items = data.readInt();
			// Only version 1 is parsed; any other value leaves state untouched.
			if (items == 1) {
				int len = data.readInt();
				// len is bounded by available() before the buffer is allocated.
				if (len < 0 || len > data.available())
					return;
				byte[] byteData = new byte[len];
				data.read(byteData, 0, len);

				bq tag = ca.a(byteData);
				ur s = null;

				// items is always 1 here, so only "#0" and its count "C0" are read.
				for (int x = 0; x < items; x++) {
					bq itemTag = tag.l("#" + x);
					s = ur.a(itemTag);
					if (s != null)
						s.a = itemTag.e("C" + x);
				}

				item = s;

				// Takes the server's queued steps. If the crank is idle, a 20-step turn starts from
				// them at once.
				extraActive = tag.e("a");

				if (Active <= 0) {
					Active += 20;
					extraActive -= 20;
				}

				playerCount = tag.c("p");
				start = System.currentTimeMillis();
			}
		} catch (IOException e) {
			return;
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data) {
		try {
			data.writeInt(1); // version number!
			bq tag = new bq();
			bq itemTag = new bq();

			// The stack size is written separately as C0 so the client can restore the count.
			int isSize = 0;
			ur is = item;
			if (is != null) {
				isSize = is.a;
				is.b(itemTag);
			}
			tag.a("#0", itemTag);
			itemTag.a("C" + 0, isSize);

			// The server keeps its queue: it still runs the queued turn.
			tag.a("a", extraActive);

			tag.a("p", playerCount);

			byte[] byteData = ca.a(tag);
			data.writeInt(byteData.length);
			data.write(byteData);

		} catch (IOException e) {
			return;
		}

	}

}
