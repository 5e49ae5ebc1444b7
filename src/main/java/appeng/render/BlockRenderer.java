/*
 * Draws boxes of any size, position and rotation for the block at a world position, reading each
 * face's texture cell from the tile entity. Callers must pair begin, which records the world,
 * position and tess and sets the active flag, with end, which clears it. renderBlockAt does its
 * face drawing between them. renderBlockAt computes one light value, then for each of six faces
 * sets row and col through setTextureBox and calls renderSide. renderSide rotates the face vectors
 * with transformPoint and sends four textured corners.
 */
package appeng.render;

import appeng.api.exceptions.AppEngException;
import appeng.common.AppEng;
import appeng.common.AppEngTile;

import net.minecraftforge.common.ForgeDirection;

import org.lwjgl.util.vector.Quaternion;
import org.lwjgl.util.vector.Vector3f;

import unnamed.baz;
import unnamed.ym;

public class BlockRenderer
{
	/**
	 * Guards the begin/end pairing: begin throws when it is already true and end throws when it is
	 * false.
	 */
	private boolean active = false;
	private ym w;
	private int xCoord;
	private int yCoord;
	private int zCoord;
	private baz tess;
	private int col;
	private int row;
	private float ox;
	private float oy;
	private float oz;

	/**
	 * Resets row and col so that texture cell state from an earlier block does not carry over.
	 */
	public void begin(ym world, int x, int y, int z) throws AppEngException
	{
		if ( active )
			throw new AppEngException("RENEDER WAS NOT CLOSED PROPERLY!");

		tess = baz.a;
		w = world;
		xCoord = x;
		yCoord = y;
		zCoord = z;

		row = 0;
		col = 0;

		active = true;
	}

	public void end() throws AppEngException
	{
		if ( !active )
			throw new AppEngException("RENEDER WAS NOT STARTED PROPERLY!");

		active = false;
	}

	/**
	 * Rotates vn by q as q * v * q^-1, with v as a pure quaternion, and scales the result back by
	 * vn's length. For a vector of length 0.001 or less, out is left unchanged, so callers pass
	 * fresh zero vectors.
	 */
	void transformPoint(Quaternion q, Vector3f vn, Vector3f out)
	{
		float len = vn.length();
		/* Zero vector handling */
		if ( len > .001 )
		{
			// normalise changes the caller's vector in place; renderSide passes vectors it does
			// not reuse.
			vn.normalise();

			Quaternion vecQuat = new Quaternion();
			Quaternion resQuat = new Quaternion();
			vecQuat.x = vn.x;
			vecQuat.y = vn.y;
			vecQuat.z = vn.z;
			vecQuat.w = 0.0f;

			// resQuat = vecQuat * q.GetConjugate()
			Quaternion.mulInverse(vecQuat, q, resQuat);

			// vecQuat = q * resQuat
			Quaternion.mul(q, resQuat, vecQuat);

			// mulInverse followed by mul leaves the rotated unit vector in vecQuat; multiplying by
			// len restores the original size.
			out.x = len * vecQuat.x;
			out.y = len * vecQuat.y;
			out.z = len * vecQuat.z;
		}
	}

	/**
	 * Axis-angle to quaternion with the angle in radians; the axis must be unit length for a pure
	 * rotation. For axis (0,1,0) and angle pi, the result is x=0, y=1, z=0, w=cos(pi/2), about 0.
	 */
	public Quaternion FromAxis(float x, float y, float z, float angle)
	{
		Quaternion out = new Quaternion();
		float sinAngle;

		angle *= 0.5f;
		sinAngle = (float) Math.sin(angle);

		out.x = (x * sinAngle);
		out.y = (y * sinAngle);
		out.z = (z * sinAngle);
		out.w = ((float) Math.cos(angle));

		return out;
	}

	/**
	 * Center is the face centre; Left and Up are half-extent vectors along the face. The corners
	 * go C-L-U, C+L-U, C+L+U, C-L+U, which walks round the quad.
	 */
	void renderSide(Vector3f Center, Vector3f Left, Vector3f Up, float brightness, Quaternion rotation)
	{

		Vector3f CenterR = new Vector3f();
		Vector3f LeftR = new Vector3f();
		Vector3f UpR = new Vector3f();

		// One cell of a 16-by-16 grid in texture coordinates. For row 2 and col 3, u runs from
		// 0.1875 to 0.25 and v from 0.125 to 0.1875.
		float uvyA = 0.0625f * row;
		float uvyB = 0.0625f * (row + 1);
		float uvxA = 0.0625f * col;
		float uvxB = 0.0625f * (col + 1);

		transformPoint(rotation, Center, CenterR);
		transformPoint(rotation, Left, LeftR);
		transformPoint(rotation, Up, UpR);

		// The offset is added after rotation, so the box turns about the point (xCoord + xOrigin,
		// yCoord + yOrigin, zCoord + zOrigin), not about the world origin.
		CenterR.x += ox;
		CenterR.y += oy;
		CenterR.z += oz;

		// The same brightness, cut to an int, and the same three 1.0 values are passed before
		// every corner.
		tess.c((int) brightness);

		tess.a(1.0f, 1.0f, 1.0f);
		tess.a(CenterR.x - LeftR.x - UpR.x, CenterR.y - LeftR.y - UpR.y, CenterR.z - LeftR.z - UpR.z, uvxA, uvyA);

		tess.c((int) brightness);

		tess.a(1.0f, 1.0f, 1.0f);
		tess.a(CenterR.x + LeftR.x - UpR.x, CenterR.y + LeftR.y - UpR.y, CenterR.z + LeftR.z - UpR.z, uvxB, uvyA);

		tess.c((int) brightness);

		tess.a(1.0f, 1.0f, 1.0f);
		tess.a(CenterR.x + LeftR.x + UpR.x, CenterR.y + LeftR.y + UpR.y, CenterR.z + LeftR.z + UpR.z, uvxB, uvyB);

		tess.c((int) brightness);

		tess.a(1.0f, 1.0f, 1.0f);
		tess.a(CenterR.x - LeftR.x + UpR.x, CenterR.y - LeftR.y + UpR.y, CenterR.z - LeftR.z + UpR.z, uvxA, uvyB);

	}

	/**
	 * Relies on begin having set w, the coordinates and tess; active is not checked here.
	 */
	public void renderBlockAt(float xOrigin, float yOrigin, float zOrigin, float x, float y, float z, float sx, float sy, float sz, Quaternion rot, AppEngTile te)
	{
		// Light is the mean of AppEng.blockWorld.e over the six neighbours of the stored position,
		// not at the position itself.
		float brightness = AppEng.blockWorld.e(w, xCoord, yCoord + 1, zCoord);
		brightness += AppEng.blockWorld.e(w, xCoord, yCoord - 1, zCoord);
		brightness += AppEng.blockWorld.e(w, xCoord, yCoord, zCoord + 1);
		brightness += AppEng.blockWorld.e(w, xCoord, yCoord, zCoord - 1);
		brightness += AppEng.blockWorld.e(w, xCoord - 1, yCoord, zCoord);
		brightness += AppEng.blockWorld.e(w, xCoord + 1, yCoord, zCoord);
		brightness /= 6.0f;

		// Fixed per-face shading: top 1.0, bottom 0.5, east and north 0.8, west and south 0.6.
		float top_mul = 1.0f;
		float bottom_mul = 0.5f;
		float side_mul = 0.8f;
		float side_mulB = 0.6f;

		ox = xCoord + xOrigin;
		oy = yCoord + yOrigin;
		oz = zCoord + zOrigin;

		setTextureBox(te.getBlockTextureFromSide(ForgeDirection.UP.ordinal()));
		// Java evaluates arguments left to right, so sy, sx and sz are halved in place inside this
		// first call, and the later faces use the half-extents. For sx = 1 the east face sits at x
		// + 0.5. Moving or dropping this call would leave the other faces twice as far out.
		renderSide(new Vector3f(x, y + (sy /= 2.0f), z), new Vector3f(-(sx /= 2.0f), 0.0f, 0.0f), new Vector3f(0.0f, 0.0f, sz /= 2.0f), brightness * top_mul, rot);

		setTextureBox(te.getBlockTextureFromSide(ForgeDirection.DOWN.ordinal()));
		renderSide(new Vector3f(x, y - sy, z), new Vector3f(sx, 0.0f, 0.0f), new Vector3f(0.0f, 0.0f, sz), brightness * bottom_mul, rot);

		setTextureBox(te.getBlockTextureFromSide(ForgeDirection.EAST.ordinal()));
		renderSide(new Vector3f(x + sx, y, z), new Vector3f(0.0f, sy, 0.0f), new Vector3f(0.0f, 0.0f, sz), brightness * side_mul, rot);

		setTextureBox(te.getBlockTextureFromSide(ForgeDirection.WEST.ordinal()));
		renderSide(new Vector3f(x - sx, y, z), new Vector3f(0.0f, sy, 0.0f), new Vector3f(0.0f, 0.0f, -sz), brightness * side_mulB, rot);

		setTextureBox(te.getBlockTextureFromSide(ForgeDirection.SOUTH.ordinal()));
		renderSide(new Vector3f(x, y, z + sz), new Vector3f(0.0f, sy, 0.0f), new Vector3f(-sx, 0.0f, 0.0f), brightness * side_mulB, rot);

		setTextureBox(te.getBlockTextureFromSide(ForgeDirection.NORTH.ordinal()));
		renderSide(new Vector3f(x, y, z - sz), new Vector3f(0.0f, sy, 0.0f), new Vector3f(sx, 0.0f, 0.0f), brightness * side_mul, rot);
	}

	private void setTextureBox(int blockTextureFromSide)
	{
		// With a non-negative index the int division already rounds down: index 35 gives row 2 and
		// col 3.
		row = (int) Math.floor( blockTextureFromSide / 16);
		col = blockTextureFromSide - row * 16;
	}
}
