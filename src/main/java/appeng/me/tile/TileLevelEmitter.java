/*
 * Models a level emitter on a storage grid. Off the client and while powered, g() periodically
 * compares the grid's stored item count (all items, or only the type in the single filter slot)
 * with configuredLimit and keeps the result in currentState. The redstone methods combine
 * currentState with rsMode into an output on the side opposite orientation, and a change of state
 * or mode triggers markForUpdate and notifyNeightbors. Orientation, color, limit, state and mode
 * are carried through the bq compounds in a() and b() and through configureTilePacket /
 * handleTilePacket, whose field orders must match. Rendering draws cable pieces plus a torch
 * modeled pointing up, which addVertexWithUV rotates toward orientation.
 */
package appeng.me.tile;

import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngInternalInventory;
import appeng.common.IAppEngNetworkTile;
import appeng.me.basetiles.TileCableBase;
import appeng.util.IConfigEnum;
import appeng.util.Platform;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.amq;
import unnamed.bbb;
import unnamed.baz;
import unnamed.qx;
import unnamed.iq;
import unnamed.la;
import unnamed.ur;
import unnamed.bq;
import unnamed.any;
import unnamed.ym;

import net.minecraftforge.common.ForgeDirection;

public class TileLevelEmitter extends TileCableBase implements
		ITileIOCable, IConfigureableTile, IDirectionalMETile,
		IAppEngNetworkTile, IGridMachine, IColoredMETile {

	@Override
	public boolean isColored() {
		return true;
	}

	/**
	 * Direction the torch points; redstone is offered on its opposite, and cables connect on every
	 * other side.
	 */
	ForgeDirection orientation;
	/**
	 * Index into IColoredMETile.cableColorTexturesLit, used when rendering the cable.
	 */
	int color = 0;
	/**
	 * Countdown in calls to g(); the grid is queried again only once it has run out.
	 */
	int delay = 0;

	/**
	 * Threshold compared against the stored count; loading raises anything below 1 to 1.
	 */
	public int configuredLimit = 1;
	boolean currentState;

	/**
	 * One-slot inventory whose slot 0 is the optional item-type filter read in g().
	 */
	public AppEngInternalInventory item;
	RedstoneMode rsMode = RedstoneMode.WhenOn;

	public TileLevelEmitter() {
		orientation = ForgeDirection.UP;
		rsMode = RedstoneMode.WhenOn;
		item = new AppEngInternalInventory(this, 1);
	}

	@Override
	public void setOrientationBySide(qx player, int side,
			float hitX, float hitY, float hitZ) {
		super.setOrientationBySide(player, side, hitX, hitY, hitZ);
		orientation = ForgeDirection.getOrientation(side);
		if (player.ah())
			orientation = orientation.getOpposite();

		// take over the color of the colored tile behind the emitter
		WorldCoord pos = new WorldCoord(l, m, n);
		// Steps one block against orientation, i.e. to the block the emitter is placed against.
		pos.add(orientation, -1);

		any te = k.q(pos.x, pos.y, pos.z);
		if (te instanceof IColoredMETile) {
			color = ((IColoredMETile) te).getColor();
		}
	}

	@Override
	public void setPowerStatus(boolean _hasPower) {
		super.setPowerStatus(_hasPower);
	}

	@Override
	public int getLightOpacity() {
		return 1;
	}

	// utils for rendering.
	double cenx;
	double ceny;
	double cenz;

	/**
	 * The torch geometry is built as if pointing UP; this rotates each vertex about (cenx, ceny,
	 * cenz) so it points along orientation. For example, a point one unit above the center becomes
	 * one unit toward +x for EAST and toward +z for SOUTH. The center must already be set, so
	 * renderTorchAtAngle assigns it before any vertex.
	 */
	public void addVertexWithUV(double x, double y, double z, double u, double v) {
		baz tessellator = baz.a;

		x -= cenx;
		y -= ceny;
		z -= cenz;

		if (orientation == ForgeDirection.DOWN) {
			y = -y;
			z = -z;
		}

		if (orientation == ForgeDirection.EAST) {
			double tmp = x;
			x = y;
			y = tmp;

			y = -y;
		}

		if (orientation == ForgeDirection.WEST) {
			double tmp = x;
			x = -y;
			y = tmp;
		}

		if (orientation == ForgeDirection.SOUTH) {
			double tmp = z;
			z = y;
			y = tmp;

			y = -y;
		}

		if (orientation == ForgeDirection.NORTH) {
			double tmp = z;
			z = -y;
			y = tmp;
		}

		x += cenx;
		y += ceny;
		z += cenz;

		tessellator.a(x, y, z, u, v);
	}

	public void renderTorchAtAngle(double x, double y, double z) {
		// Uses 34 when the output is active and 50 otherwise. Both give texX = 32, while texY is
		// 32 or 48 respectively, selecting tiles in a 256-wide sheet of 16-wide tiles.
		int textureIndex = 34
				+ ((currentState ? rsMode == RedstoneMode.WhenOn
						: rsMode == RedstoneMode.WhenOff) ? 0 : 16);

		cenx = x + 0.5;
		ceny = y + 0.5;
		cenz = z + 0.5;

		y += 0.4;

		double offsetZ = 0;
		double offsetY = 0;
		double offsetX = 0;

		int texX = (textureIndex & 0xf) << 4;
		int texY = textureIndex & 0xf0;

		float minU = texX / 256.0F;
		float maxU = (texX + 15.99F) / 256.0F;

		float minV = texY / 256.0F;
		float maxV = (texY + 15.99F) / 256.0F;

		// These four corner pairs pick two small sub-rectangles of the tile: A/B texture the top
		// cap quad, C/D the bottom quad.
		double uA = minU + 0.02734375D;
		double vA = minV + 0.0234375D;
		double uB = minU + 0.03515625D;
		double vB = minV + 0.03125D;
		double uC = minU + 0.02734375D;
		double vC = minV + 0.05078125D;
		double uD = minU + 0.03515625D;
		double vD = minV + 0.05859375D;

		// render stick
		{
			x += 0.5;
			double x1 = x - 0.5;
			double x2 = x + 0.5;

			z += 0.5;
			double z1 = z - 0.5;
			double z2 = z + 0.5;

			double stickDim = 0.0625D;
			double offset = 0.625D;

			double yOffset = 0.0D;
			float vAdjust = 0.0F;

			// For the inactive texture the top cap is lowered by 1/16 and its v coordinate shifted
			// by 1/256.
			if (textureIndex > 34) {
				yOffset = 0.0625D;
				vAdjust = 0.00390625F;
			}

			this.addVertexWithUV(x + offsetX * (1.0D - offset) - stickDim, y
					+ offset - yOffset, z + offsetZ * (1.0D - offset)
					- stickDim, uA, vA + vAdjust);
			this.addVertexWithUV(x + offsetX * (1.0D - offset) - stickDim, y
					+ offset - yOffset, z + offsetZ * (1.0D - offset)
					+ stickDim, uA, vB + vAdjust);
			this.addVertexWithUV(x + offsetX * (1.0D - offset) + stickDim, y
					+ offset - yOffset, z + offsetZ * (1.0D - offset)
					+ stickDim, uB, vB + vAdjust);
			this.addVertexWithUV(x + offsetX * (1.0D - offset) + stickDim, y
					+ offset - yOffset, z + offsetZ * (1.0D - offset)
					- stickDim, uB, vA + vAdjust);
			this.addVertexWithUV(x + stickDim + offsetX, y, z - stickDim
					+ offsetZ, uD, vC);
			this.addVertexWithUV(x + stickDim + offsetX, y, z + stickDim
					+ offsetZ, uD, vD);
			this.addVertexWithUV(x - stickDim + offsetX, y, z + stickDim
					+ offsetZ, uC, vD);
			this.addVertexWithUV(x - stickDim + offsetX, y, z - stickDim
					+ offsetZ, uC, vC);
			// Four side planes follow, each spanning y to y + 1 at x or z offset by stickDim from
			// the center and using the full tile.
			this.addVertexWithUV(x - stickDim, y + 1.0D, z1, minU, minV);
			this.addVertexWithUV(x - stickDim + offsetX, y + 0.0D, z1 + offsetZ,
					minU, maxV);
			this.addVertexWithUV(x - stickDim + offsetX, y + 0.0D, z2 + offsetZ,
					maxU, maxV);
			this.addVertexWithUV(x - stickDim, y + 1.0D, z2, maxU, minV);
			this.addVertexWithUV(x + stickDim, y + 1.0D, z2, minU, minV);
			this.addVertexWithUV(x + offsetX + stickDim, y + 0.0D, z2 + offsetZ,
					minU, maxV);
			this.addVertexWithUV(x + offsetX + stickDim, y + 0.0D, z1 + offsetZ,
					maxU, maxV);
			this.addVertexWithUV(x + stickDim, y + 1.0D, z1, maxU, minV);
			this.addVertexWithUV(x1, y + 1.0D, z + stickDim, minU, minV);
			this.addVertexWithUV(x1 + offsetX, y + 0.0D, z + stickDim + offsetZ,
					minU, maxV);
			this.addVertexWithUV(x2 + offsetX, y + 0.0D, z + stickDim + offsetZ,
					maxU, maxV);
			this.addVertexWithUV(x2, y + 1.0D, z + stickDim, maxU, minV);
			this.addVertexWithUV(x2, y + 1.0D, z - stickDim, minU, minV);
			this.addVertexWithUV(x2 + offsetX, y + 0.0D, z - stickDim + offsetZ,
					minU, maxV);
			this.addVertexWithUV(x1 + offsetX, y + 0.0D, z - stickDim + offsetZ,
					maxU, maxV);
			this.addVertexWithUV(x1, y + 1.0D, z - stickDim, maxU, minV);
		}
	}

	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z,
			amq block, int modelId, bbb renderer) {
		renderer.f = true;

		// color is not range-checked here; handleTilePacket only accepts values inside this
		// array's bounds.
		int cableColor = IColoredMETile.cableColorTexturesLit[color];

		this.renderCableAt(0.11, world, x, y, z, block, modelId, renderer,
				cableColor, true, 0.0);
		this.renderCableAt(0.18, world, x, y, z, block, modelId, renderer, 17,
				false, 0.06);
		this.renderCableAt(0.18, world, x, y, z, block, modelId, renderer, 17,
				true, 0.07);

		baz tess = baz.a;
		tess.c(block.e(world, x, y, z));
		tess.a(1.0F, 1.0F, 1.0F);
		this.renderTorchAtAngle(x, y, z);

		renderer.f = false;

		super.renderWorldBlock(world, x, y, z, block, modelId, renderer);

		return true;
	}

	@Override
	public void a(bq data) {
		super.a(data);
		// Reads back the keys written by b(); rsMode is stored by name, so a name that is not a
		// constant falls back to WhenOn.
		color = data.c("co");
		orientation = ForgeDirection.getOrientation(data
				.c("ori"));

		item.readFromNBT(data.l("it"));
		configuredLimit = data.e("configuredLimit");
		currentState = data.n("currentState");
		if (configuredLimit < 1)
			configuredLimit = 1;
		try {
			rsMode = RedstoneMode.valueOf(data
					.i("rsMode"));
		} catch (IllegalArgumentException err) {
			rsMode = RedstoneMode.WhenOn;
		}
	}

	@Override
	public void b(bq data) {
		super.b(data);
		data.a("co", (byte) color);
		data.a("ori", (byte) orientation.ordinal());
		// Stored by name rather than ordinal, so reordering the enum keeps saved data readable;
		// the packet path uses ordinals instead.
		data.a("rsMode", rsMode.toString());
		data.a("configuredLimit", configuredLimit);
		data.a("currentState", currentState);

		// An empty compound is still written when item is null, so "it" is always present for a().
		bq it = new bq();
		if (item != null)
			item.writeToNBT(it);
		data.a("it", it);
	}

	@Override
	public int getBlockTextureFromSide(int side) {
		return 17;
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
			orientation = ForgeDirection.getOrientation(stream.readByte());
			int newColor = stream.readByte();
			if (newColor >= 0
					&& newColor < IColoredMETile.cableColorTexturesLit.length)
				color = newColor;
			configuredLimit = stream.readInt();
			currentState = stream.readBoolean();
			int modeIndex = stream.readInt();
			RedstoneMode[] modes = RedstoneMode.values();
			if (modeIndex >= 0 && modeIndex < modes.length)
				rsMode = modes[modeIndex];
		} catch (IOException e) {
			return;
		}
		markForUpdate();
	}

	@Override
	public void configureTilePacket(DataOutputStream data) {
		try {
			super.configureTilePacket(data);
			data.writeByte((byte) orientation.ordinal());
			data.writeByte((byte) color);

			data.writeInt(configuredLimit);
			data.writeBoolean(currentState);
			data.writeInt(rsMode.ordinal());
		} catch (IOException e) {
			return;
		}
	}

	@Override
	public void g() {
		super.g();

		if (Platform.isClient())
			return;
		if (!this.hasPower) {

			return;
		}

		// Kept so that a change can be detected even between re-evaluations, when currentState
		// stays as it was.
		boolean oldState = this.currentState;
		ur target = item.a(0);

		// delay is decremented before the grid check, so with no grid it keeps falling below zero
		// and the first call after a grid appears evaluates immediately. Once reset to 20, the
		// next evaluation comes 21 calls later.
		if (delay-- <= 0 && this.getGrid() != null) {
			// Cleared first so that a missing cell array counts as below the limit.
			this.currentState = false;
			IMEInventoryHandler inv = this.getGrid().getCellArray();
			if (inv != null) {
				// Example: with configuredLimit 64 and a filter item, 70 of that type gives true;
				// with an empty filter slot the total of all stored items is compared instead.
				this.currentState = target != null ? inv
						.countOfItemType(target) >= this.configuredLimit : inv
						.storedItemCount() >= this.configuredLimit;
			}
			delay = 20;
		}

		if (this.currentState != oldState) {
			this.markForUpdate();
			this.notifyNeightbors();
		}
	}

	@Override
	public boolean canConnectRedstone(int side) {
		// Only the numeric side matching the opposite of orientation accepts a redstone
		// connection.
		if (side == ForgeDirection.UNKNOWN.ordinal())
			return false;

		return side == orientation.getOpposite().ordinal();
	}

	@Override
	public boolean isProvidingStrongPower(int side) {
		WorldCoord wc = this.getLocation();
		wc = wc.add(orientation, 1);
		// Strong power uses the same rule as weak power, but only when k.s returns true for the
		// position one step along orientation.
		if (k.s(wc.x, wc.y, wc.z)) {
			if (orientation.getOpposite().ordinal() == side) {
				return this.currentState ? rsMode == RedstoneMode.WhenOn
						: rsMode == RedstoneMode.WhenOff;
			} else if (side == -1) {
				return this.currentState ? rsMode == RedstoneMode.WhenOn
						: rsMode == RedstoneMode.WhenOff;
			}
		}
		return false;
	}

	@Override
	public boolean isProvidingWeakPower(int side) {

		if (orientation.getOpposite().ordinal() == side) {
			// Active when the threshold result matches the mode: WhenOn emits while the limit is
			// met, WhenOff while it is not. side == -1 gets the same answer.
			return this.currentState ? rsMode == RedstoneMode.WhenOn
					: rsMode == RedstoneMode.WhenOff;
		} else if (side == -1) {
			return this.currentState ? rsMode == RedstoneMode.WhenOn
					: rsMode == RedstoneMode.WhenOff;
		}
		return false;
	}

	@Override
	public void notifyNeightbors() {
		// Passes k.a(l, m, n) to k.h for the emitter's own position and each of the six adjacent
		// positions.
		k.h(this.l, this.m,
				this.n, k.a(l, m, n));

		k.h(this.l - 1, this.m,
				this.n, k.a(l, m, n));
		k.h(this.l, this.m - 1,
				this.n, k.a(l, m, n));
		k.h(this.l, this.m,
				this.n - 1, k.a(l, m, n));
		k.h(this.l, this.m,
				this.n + 1, k.a(l, m, n));
		k.h(this.l, this.m + 1,
				this.n, k.a(l, m, n));
		k.h(this.l + 1, this.m,
				this.n, k.a(l, m, n));
	}

	public void cycleOrientation() {
		// Steps through ordinals 0 to 5 and wraps back to 0; an UNKNOWN orientation (ordinal 6)
		// also lands on 0.
		int o = 1 + orientation.ordinal();
		if (o >= 6)
			o = 0;
		orientation = ForgeDirection.getOrientation(o);
	}

	@Override
	public float getPowerDrainPerTick() {
		return 1.0f;
	}

	@Override
	public boolean canConnect(ForgeDirection dir) {
		// Cables may attach on all sides except the one the torch points toward.
		return dir.ordinal() != orientation.ordinal();
	}

	enum RedstoneMode implements IConfigEnum {

		WhenOff, WhenOn;

		@Override
		public IConfigEnum[] getValues() {
			return values();
		}

	}

	@Override
	public List getConfigurations() {
		ArrayList list = new ArrayList();
		list.add("RedstoneMode");
		return list;
	}

	@Override
	public String nextConfiguration(String name) {
		if (name.equals("RedstoneMode")) {
			// The output depends on rsMode, so a mode change can flip it without any change in
			// stored items.
			rsMode = (RedstoneMode) Platform.nextEnum(rsMode);
			// the output may flip with the new mode
			this.markForUpdate();
			this.notifyNeightbors();
			return rsMode.toString();
		}
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public String setConfiguration(String name, String value) {
		if (name.equals("RedstoneMode")) {
			String old = rsMode.toString();
			// valueOf throws IllegalArgumentException for a name that is not a constant; the
			// previous mode's name is returned.
			rsMode = RedstoneMode.valueOf(value);
			notifyNeightbors();
			return old;
		}
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public String getConfiguration(String name) {
		if (name.equals("RedstoneMode")) {
			return rsMode.toString();
		}
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public List getConfiguationOptions(String name) {
		RedstoneMode[] list = null;
		if (name.equals("RedstoneMode")) {
			// Names are listed in declaration order: WhenOff, then WhenOn.
			list = RedstoneMode.values();
		}
		if (list != null) {
			ArrayList out = new ArrayList();
			for (RedstoneMode x : list)
				out.add(x.toString());
			return out;
		}
		throw new IllegalArgumentException("Invalid Config name.");
	}

	@Override
	public la getConfiguration() {
		// Exposes the filter inventory whose slot 0 g() reads as the item type to count.
		return item;
	}

	@Override
	public void actionHandler(iq player, int action,
			DataInputStream stream) {
		try {

			switch (action) {
			// The new limit is taken as sent; other action codes are ignored, and a failed read
			// leaves configuredLimit unchanged.
			case ACTION_SET_LIMIT:
				configuredLimit = stream.readInt();
				this.markForUpdate();
				break;
			}
		} catch (IOException err) {
		}
	}

}
