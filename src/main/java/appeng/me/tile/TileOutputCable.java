/*
 * Exports items from the ME grid into the block one step along its orientation, and also draws the
 * cable and stores its settings. The 8-slot item inventory lists what to export. OutputItems walks
 * those slots and, depending on StackMode, either extracts from the grid's cell array and pushes
 * into the adjacent inventory, or files craft requests with the controller, which craftingManager
 * then tracks. The tick g() and pulseRedStone decide when OutputItems runs, according to
 * RedstoneMode. pushItem and canPushItem let other callers hand stacks out through the same face,
 * limited by usePowerForAddition.
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.IPushable;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.AppEngInternalInventory;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;
import appeng.me.crafting.CraftRequest;
import appeng.me.crafting.CraftingManager;
import appeng.util.IConfigEnum;
import appeng.util.InventoryAdaptor;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeDirection;

import unnamed.amq;
import unnamed.any;
import unnamed.bbb;
import unnamed.bq;
import unnamed.la;
import unnamed.qx;
import unnamed.ur;
import unnamed.ym;

public class TileOutputCable extends TileCableBase implements IPushable, ITileIOCable, IConfigureableTile,
		IAppEngNetworkTile, IGridMachine, IDirectionalMETile, IColoredMETile {
	@Override
	public boolean isColored() {
		return true;
	}

	/**
	 * The face items leave through; canConnect refuses a cable link on this face, and
	 * setOrientationBySide and cycleOrientation change it.
	 */
	ForgeDirection orientation;
	/**
	 * Tracks craft requests this cable has filed, so OutputItems skips entries already being
	 * crafted; setGrid replaces it, so requests filed on an earlier grid are no longer seen by
	 * isCrafting.
	 */
	CraftingManager craftingManager;

	/**
	 * Index into IColoredMETile.cableColorTexturesLit when rendering; stored as a single byte both
	 * in saved data and in tile packets.
	 */
	int color = 0;

	/**
	 * Countdown in calls of g(); see g() for the length of the cycle.
	 */
	int delay = 0;
	/**
	 * Eight slots naming what to export; OutputItems reads them and getConfiguration() returns
	 * them.
	 */
	public AppEngInternalInventory item;

	RedstoneMode rsMode = RedstoneMode.Ignore;

	/**
	 * Single offers one item per attempt and Stack offers the slot entry's whole d(); Craft and
	 * CraftOnly file craft requests instead of extracting.
	 */
	enum StackMode implements IConfigEnum {
		Single, Stack, Craft, CraftOnly;

		@Override
		public IConfigEnum[] getValues() {
			return values();
		}
	}

	/**
	 * Ignore, WhenOff and WhenOn are checked in g(); OnPulse is acted on only in pulseRedStone.
	 */
	enum RedstoneMode implements IConfigEnum {
		Ignore, WhenOff, WhenOn, OnPulse;

		@Override
		public IConfigEnum[] getValues() {
			return values();
		}
	}

	StackMode sMode = StackMode.Single;

	public TileOutputCable() {
		orientation = ForgeDirection.UP;
		color = 0;
		rsMode = RedstoneMode.Ignore;
		item = new AppEngInternalInventory(this, 8);
		craftingManager = new CraftingManager();
	}

	@Override
	public void setGrid(IGridInterface gi) {
		super.setGrid(gi);
		craftingManager = new CraftingManager();
	}

	@Override
	public int getLightValue() {
		return 0;
	}

	@Override
	public int getLightOpacity() {
		return 1;
	}

	@Override
	public void setOrientationBySide(qx player, int side, float hitX, float hitY, float hitZ) {
		super.setOrientationBySide(player, side, hitX, hitY, hitZ);
		// The clicked side becomes the output face, and it is flipped to the opposite face when
		// player.ah() is true.
		orientation = ForgeDirection.getOrientation(side);
		if (player.ah())
			orientation = orientation.getOpposite();

		// take the colour of the tile this cable is attached to.
		WorldCoord pos = new WorldCoord(
				super.l, super.m, super.n);

		// Step one block against the output face and copy that tile's colour if it is coloured;
		// otherwise the colour stays as it was.
		pos.add(orientation, -1);

		any te = super.k.q(pos.x, pos.y, pos.z);
		if (te instanceof IColoredMETile)
			color = ((IColoredMETile) te).getColor();

	}

	/**
	 * Draws one slab of the tip: the slab is centred half a block out along the orientation, then
	 * pulled back toward the centre by offset.
	 */
	public void renderTipPart(amq block, bbb renderer, float offset, float Thickness, int x, int y, int z) {

		AppEng.AppEngRenderer.setOverrideBlockTexture(block, (12 + 2));

		float offX = orientation.offsetX / 2.0f;
		float offY = orientation.offsetY / 2.0f;
		float offZ = orientation.offsetZ / 2.0f;

		float centerX = 0.5f;
		float centerY = 0.5f;
		float centerZ = 0.5f;

		centerX += orientation.offsetX * -offset;
		centerY += orientation.offsetY * -offset;
		centerZ += orientation.offsetZ * -offset;

		// Along the output axis the slab's half-thickness is 0.076; on the other two axes it is
		// Thickness.
		float thickX = Math.abs(orientation.offsetX) > 0.1 ? 0.076f : Thickness;
		float thickY = Math.abs(orientation.offsetY) > 0.1 ? 0.076f : Thickness;
		float thickZ = Math.abs(orientation.offsetZ) > 0.1 ? 0.076f : Thickness;

		// Worked: with orientation UP, offset 0.076 and Thickness 0.1, centerY is 0.424, and
		// adding offY 0.5 gives 0.924, so Y spans 0.848 to 1.0 while X and Z span 0.4 to 0.6.
		renderer.a(centerX + offX - thickX, centerY + offY - thickY, centerZ + offZ - thickZ, centerX
				+ offX + thickX, centerY + offY + thickY, centerZ + offZ + thickZ);
		renderer.q(block, x, y, z);
		AppEng.AppEngRenderer.setOverrideBlockTexture(block, -1);
	}

	@Override
	public boolean canConnectRedstone(int side) {
		return true;
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer) {
		renderer.f = true;

		// color must be a valid index of this array, or rendering throws
		// ArrayIndexOutOfBoundsException.
		int cableColor = IColoredMETile.cableColorTexturesLit[color];

		// render a cable nub.
		renderCableAt(0.11, world, x, y, z, block, modelId, renderer, cableColor, true, 0);
		renderCableAt(0.18, world, x, y, z, block, modelId, renderer, (12 + 5), false, 0.06);

		// draw the stepped output tip.
		renderTipPart(block, renderer, 0.076f, 0.1f, x, y, z);
		// Each step moves the slab a further 0.076 inward from the output face and widens it by
		// 0.05 on each side, which gives the stepped shape.
		renderTipPart(block, renderer, 0.152f, 0.15f, x, y, z);
		renderTipPart(block, renderer, 0.228f, 0.2f, x, y, z);
		renderTipPart(block, renderer, 0.304f, 0.25f, x, y, z);

		renderer.f = false;
		super.renderWorldBlock(world, x, y, z, block, modelId, renderer);
		return true;
	}

	@Override
	public void a(bq data) {
		// Reads back the keys that b writes: co, ori, it, rsMode and sMode.
		super.a(data);
		color = data.c("co");
		orientation = ForgeDirection.getOrientation(data.c("ori"));

		item.readFromNBT(data.l("it"));

		// rsMode is assigned before sMode is parsed, so a bad sMode name still resets both modes
		// to their defaults.
		try {
			rsMode = RedstoneMode.valueOf(data.i("rsMode"));
			sMode = StackMode.valueOf(data.i("sMode"));
		} catch (IllegalArgumentException e) {
			rsMode = RedstoneMode.Ignore;
			sMode = StackMode.Single;
		}

	}

	@Override
	public void b(bq data) {
		super.b(data);

		data.a("co", (byte) color);
		data.a("ori", (byte) orientation.ordinal());

		data.a("rsMode", rsMode.toString());
		data.a("sMode", sMode.toString());

		// An empty compound is written when item is null, so the it key is always present for a to
		// read.
		bq it = new bq();
		if (item != null)
			item.writeToNBT(it);
		data.a("it", it);
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		return (12 + 5);
	}

	@Override
	public boolean isBlockNormalCube() {
		return false;
	}

	@Override
	public void setColor(int offset) {
		color = offset;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public void handleTilePacket(DataInputStream stream) {
		try {
			super.handleTilePacket(stream);
			// Reads orientation and then colour, the same order configureTilePacket writes them
			// after the superclass data.
			orientation = ForgeDirection.getOrientation(stream.readByte());
			color = stream.readByte();
		} catch (IOException e) {
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data) {
		try {
			super.configureTilePacket(data);
			data.writeByte((byte) orientation.ordinal());
			data.writeByte((byte) color);
		} catch (IOException e) {
		}
	}

	public void OutputItems() {

		// Without power nothing is exported on this call.
		if (!isPowered())
			return;

		// At most one slot's items are extracted and pushed per call, because the extraction
		// branch returns; the craft branches and the skip cases move on to later slots instead.
		for (int x = 0; x < item.k_(); x++) {
			ur itstck = item.a(x);
			if (itstck != null) {
				WorldCoord wc = new WorldCoord(super.l, super.m, super.n);
				// The target is the block one step along orientation, reached through its face
				// that points back at this cable.
				wc.add(orientation, 1);

				InventoryAdaptor ia = InventoryAdaptor.getAdaptor(
						super.k.q(wc.x, wc.y, wc.z), orientation.getOpposite());

				if (ia != null) {
					ur willAdd = itstck.l();
					// Worked: in Single mode willAdd.a starts at 1; if the target has no room,
					// simulateAdd hands back a canGet with a of 1, willAdd.a drops to 0, and the
					// slot is skipped.
					willAdd.a = sMode == StackMode.Stack ? itstck.d() : 1;
					ur canGet = ia.simulateAdd(willAdd);

					IGridInterface gi = getGrid();

					// A missing grid ends the whole call, not just this slot.
					if (gi == null)
						return;

					TileController tc = ((TileController) gi.getController());

					// Entries with an outstanding craft request are skipped for as long as
					// craftingManager reports them.
					if (craftingManager.isCrafting(willAdd))
						continue;

					if (canGet != null)
						willAdd.a -= canGet.a;

					if (willAdd.a > 0) {
						if (sMode == StackMode.CraftOnly) {
							// CraftOnly: getCraftAmount may return null, in which case nothing is
							// requested; otherwise the request and the prerequisites that
							// craftingRequest returns are both recorded.
							willAdd = tc.getCraftAmount(willAdd);
							if (willAdd != null) {
								CraftRequest cr = (CraftRequest) tc.pushRequest(willAdd, this, true);

								cr.requestedPreReqs(tc.craftingRequest(willAdd, true));
								craftingManager.requestedPreReqs(cr);
							}
							continue;
						}
						// Craft: the request goes through the four-argument pushRequest, and
						// whatever it returns is recorded.
						if (sMode == StackMode.Craft) {
							if (willAdd != null)
								craftingManager.requestedPreReqs(tc.pushRequest(willAdd, this, true, true));
							continue;
						}

						if (willAdd.a > 0) {
							IMEInventory mei = gi.getCellArray();
							if (mei == null)
								return;

							// A null extraction falls through to the next slot.
							ur is = mei.extractItems(willAdd);
							if (is != null) {
								// Power may allow fewer items than were extracted. For example,
								// with 24 extracted and 10 allowed, 14 go back into the cells and
								// 10 are pushed.
								int allowItems = gi.usePowerForAddition(is.a);
								if (allowItems < is.a) {
									ur addBack = is.l();
									addBack.a = is.a - allowItems;
									is.a = allowItems;

									mei.addItems(addBack);
									if (is.a == 0)
										is = null;
								}

								if (is != null)
									ia.addItems(is);

								return;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void g() {
		super.g();

		// Post-decrement: starting from 5 the body runs on the sixth call, when delay reads 0, so
		// output is tried every sixth call of g(); the first call runs at once because delay
		// starts at 0.
		if (delay-- <= 0) {
			if (rsMode == RedstoneMode.Ignore) {
				OutputItems();
			} else if (rsMode == RedstoneMode.WhenOff && !getRedstoneState()) {
				OutputItems();
			} else if (rsMode == RedstoneMode.WhenOn && getRedstoneState()) {
				OutputItems();
			}

			delay = 5;
		}
	}

	@Override
	protected void pulseRedStone() {
		if (rsMode == RedstoneMode.OnPulse) {
			OutputItems();
		}
	}

	public void cycleOrientation() {
		// Ordinals wrap from 5 back to 0, so only the first six directions are visited.
		int o = orientation.ordinal() + 1;
		if (o >= 6)
			o = 0;
		orientation = ForgeDirection.getOrientation(o);
	}

	@Override
	public boolean canConnect(ForgeDirection dir) {
		return (dir.ordinal() != orientation.ordinal());
	}

	@Override
	public float getPowerDrainPerTick() {
		return 1.0f;
	}

	@Override
	public List getConfigurations() {
		List l = new ArrayList();
		l.add("RedstoneMode");
		l.add("StackMode");
		return l;
	}

	@Override
	public String nextConfiguration(String name) {
		if (name.equals("RedstoneMode"))
			return (rsMode = (RedstoneMode) Platform.nextEnum(rsMode)).toString();
		if (name.equals("StackMode"))
			return (sMode = (StackMode) Platform.nextEnum(sMode)).toString();

		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public String setConfiguration(String name, String value) {
		if (name.equals("RedstoneMode")) {
			String old = rsMode.toString();
			// valueOf throws IllegalArgumentException for a value that is not a constant name, and
			// the mode then stays unchanged.
			rsMode = RedstoneMode.valueOf(value);
			return old;
		}
		if (name.equals("StackMode")) {
			String old = sMode.toString();
			sMode = StackMode.valueOf(value);
			return old;
		}

		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public String getConfiguration(String name) {
		if (name.equals("RedstoneMode"))
			return rsMode.toString();
		if (name.equals("StackMode"))
			return sMode.toString();

		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public List getConfiguationOptions(String name) {
		// The names come out in the declaration order of the matching enum; an unknown config name
		// throws.
		Enum[] list = null;

		if (name.equals("RedstoneMode"))
			list = RedstoneMode.values();
		if (name.equals("StackMode"))
			list = StackMode.values();

		if (list == null)
			throw new IllegalArgumentException("Invalid Config name.");

		List out = new ArrayList();
		for (Enum x : list)
			out.add(x.toString());
		return out;
	}

	@Override
	public la getConfiguration() {
		return item;
	}

	@Override
	public boolean canPushItem(ur out) {
		// Only a stack the target would take completely counts; grid and power are not checked
		// here.
		if (out == null)
			return false;
		WorldCoord wc = new WorldCoord(super.l, super.m, super.n);
		wc.add(orientation, 1);

		InventoryAdaptor ia = InventoryAdaptor.getAdaptor(
				super.k.q(wc.x, wc.y, wc.z), orientation.getOpposite());

		if (ia != null)
			return ia.simulateAdd(out) == null;

		return false;
	}

	@Override
	public ur pushItem(ur out) {
		if (out == null)
			return out;
		WorldCoord wc = new WorldCoord(super.l, super.m, super.n);
		wc.add(orientation, 1);

		InventoryAdaptor ia = InventoryAdaptor.getAdaptor(
				super.k.q(wc.x, wc.y, wc.z), orientation.getOpposite());

		if (ia != null) {
			ur returnValue = out.l();

			IGridInterface gi = getGrid();

			if (gi == null)
				return out;

			// Worked: with out.a of 20 and 15 allowed, out.a becomes 15 and the remainder 5; if
			// addItems hands back 3, the caller receives 8.
			int allowItems = gi.usePowerForAddition(out.a);

			if (allowItems < out.a) {
				out.a = allowItems;
				returnValue.a -= allowItems;
			} else
				returnValue.a = 0;

			if (out.a > 0)
				out = ia.addItems(out);

			if (out != null)
				returnValue.a += out.a;

			// null means every item was placed.
			return returnValue.a == 0 ? null : returnValue;
		}

		// With no adaptor, the stack is returned untouched.
		return out;
	}
}
