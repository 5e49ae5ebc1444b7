/*
 * Draws blocks of the AppEngMultiBlock family through Forge's simple block rendering hook. In the
 * inventory, renderInventoryBlock picks a shape from the sub-block type of the metadata and passes
 * box corners to renderer.a. A level emitter gets a torch plus a small box; input cable, storage
 * bus and output cable get four stepped tip pieces; the cable kinds get a bar; anything else gets
 * a full cube. It then draws the six faces with per-side textures. In the world, rendering is
 * handed to the tile entity or to AppEngTile's default. The static overrideTexture is shared
 * state: setOverrideBlockTexture writes it and GetTexture reads it.
 */
package appeng.render;

import appeng.common.AppEngMultiBlock;
import appeng.common.AppEngTile;
import appeng.me.block.BlockCable;
import appeng.me.block.BlockColorlessCable;
import appeng.me.block.BlockDarkCable;
import appeng.me.block.BlockInputCable;
import appeng.me.block.BlockLevelEmitter;
import appeng.me.block.BlockOutputCable;
import appeng.me.block.BlockStorageBus;

import cpw.mods.fml.client.registry.ISimpleBlockRenderingHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;

import net.minecraftforge.common.ForgeDirection;

import org.lwjgl.opengl.GL11;

import unnamed.amq;
import unnamed.any;
import unnamed.baz;
import unnamed.bbb;
import unnamed.ym;

public class AppEngBlockRenderer implements ISimpleBlockRenderingHandler
{

	/**
	 * Render id cache: -1 until getRenderId first asks RenderingRegistry, then that id for the
	 * life of the instance.
	 */
	int myRenderID = -1;

	/**
	 * Returns renderer.d when it is zero or more; otherwise the static overrideTexture, which is
	 * -1 unless a caller has set an override.
	 */
	public int GetTexture(bbb renderer, amq block)
	{
		if ( renderer.d >= 0 )
			return renderer.d;

		return overrideTexture;
	}

	/**
	 * Because Math.abs(0) is never above 0.1 and every offset and centre shift is zero, the box is
	 * always a cube centred on 0.5 with half-width Thickness. For Thickness 0.2 it runs from 0.3
	 * to 0.7 on every axis.
	 */
	public void renderBox(amq block, bbb renderer, int metadata, float offset, float Thickness)
	{
		float offX = 0, offY = 0, offZ = 0;
		float centerX = 0.5f, centerY = 0.5f, centerZ = 0.5f;

		float thickX = (Math.abs(0) > 0.1) ? 7.6f / 100.0f : Thickness;
		float thickY = (Math.abs(0) > 0.1) ? 7.6f / 100.0f : Thickness;
		float thickZ = (Math.abs(0) > 0.1) ? 7.6f / 100.0f : Thickness;

		centerX += 0;
		centerY += 0;
		centerZ += 0;

		renderer.a(centerX + offX - thickX, centerY + offY - thickY, centerZ + offZ - thickZ, centerX + offX + thickX, centerY + offY + thickY, centerZ + offZ + thickZ);

		int tex = GetTexture(renderer, block);

		// The push and the pop bracket the 180 degree turn about y and the -0.5 shift, so the GL
		// matrix after this method is the same as before it.
		GL11.glPushMatrix();
		baz tess = baz.a;
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glTranslatef(-0.5f, -0.5f, -0.5f);

		// generate the various quads.

		tess.b();
		// Each face gets its own tess.b()/tess.a() pair with the face normal passed first. The
		// order -y, +y, -z, +z, -x, +x matches renderer methods a to f, and all six faces use the
		// same tex.
		tess.b(0.0f, -1.0f, 0.0f);
		renderer.a(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		tess.b();
		tess.b(0.0f, 1.0f, 0.0f);
		renderer.b(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		tess.b();
		tess.b(0.0f, 0.0f, -1.0f);
		renderer.c(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		tess.b();
		tess.b(0.0f, 0.0f, 1.0f);
		renderer.d(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		tess.b();
		tess.b(-1.0f, 0.0f, 0.0f);
		renderer.e(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		tess.b();
		tess.b(1.0f, 0.0f, 0.0f);
		renderer.f(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		GL11.glTranslatef(0.5f, 0.5f, 0.5f);
		GL11.glPopMatrix();

	}

	/**
	 * Static, so one override is shared by every instance and every caller. Callers set it just
	 * before drawing and put it back to -1 afterwards.
	 */
	public static int overrideTexture = -1;
	public static int overrideBrightness = -1;

	public void setOverrideBrightness(int brightness)
	{
		overrideBrightness = brightness;
	}

	/**
	 * The block argument is ignored; only the static overrideTexture changes.
	 */
	public void setOverrideBlockTexture(amq block, int texture)
	{
		overrideTexture = texture;
	}

	/**
	 * Draws one slab of a stepped tip on the west side; offset moves it along x and Thickness sets
	 * its size on y and z. Callers draw several slabs with rising offsets to build a stepped end.
	 */
	public void renderTipPart(amq block, bbb renderer, int metadata, float offset, float Thickness)
	{
		// Setting texture 14 here and restoring -1 at the end keeps the static override from
		// reaching later GetTexture calls made for other parts.
		setOverrideBlockTexture(block, 14);

		ForgeDirection orientation = ForgeDirection.WEST;

		float offX = orientation.offsetX / 2.0f;
		float offY = orientation.offsetY / 2.0f;
		float offZ = orientation.offsetZ / 2.0f;
		float centerX = 0.5f, centerY = 0.5f, centerZ = 0.5f;

		// With WEST, offsetX is -1 and the other offsets are 0. So thickX is the fixed 0.076,
		// while thickY and thickZ take Thickness.
		float thickX = (Math.abs(orientation.offsetX) > 0.1) ? 7.6f / 100.0f : Thickness;
		float thickY = (Math.abs(orientation.offsetY) > 0.1) ? 7.6f / 100.0f : Thickness;
		float thickZ = (Math.abs(orientation.offsetZ) > 0.1) ? 7.6f / 100.0f : Thickness;

		// centerX becomes 0.5 + offset and offX is -0.5, so the slab spans x from offset - 0.076
		// to offset + 0.076. For offset 0.076 that is 0 to 0.152; steps of 0.076 make neighbouring
		// slabs overlap by half, and the fourth slab ends at 0.38.
		centerX += orientation.offsetX * -offset;
		centerY += orientation.offsetY * -offset;
		centerZ += orientation.offsetZ * -offset;

		renderer.a(centerX + offX - thickX, centerY + offY - thickY, centerZ + offZ - thickZ, centerX + offX + thickX, centerY + offY + thickY, centerZ + offZ + thickZ);

		int tex = GetTexture(renderer, block);

		GL11.glPushMatrix();
		baz tess = baz.a;
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glTranslatef(-0.5f, -0.5f, -0.5f);

		// generate the various quads.

		tess.b();
		tess.b(0.0f, -1.0f, 0.0f);
		renderer.a(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		tess.b();
		tess.b(0.0f, 1.0f, 0.0f);
		renderer.b(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		tess.b();
		tess.b(0.0f, 0.0f, -1.0f);
		renderer.c(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		tess.b();
		tess.b(0.0f, 0.0f, 1.0f);
		renderer.d(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		tess.b();
		tess.b(-1.0f, 0.0f, 0.0f);
		renderer.e(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		tess.b();
		tess.b(1.0f, 0.0f, 0.0f);
		renderer.f(block, 0.0, 0.0, 0.0, tex);
		tess.a();

		GL11.glTranslatef(0.5f, 0.5f, 0.5f);
		GL11.glPopMatrix();

		setOverrideBlockTexture(block, -1);
	}

	/**
	 * Turns the point a quarter turn about the z axis through the block centre: relative to (0.5,
	 * 0.5), (x, y) becomes (-y, x). For example (1, 0.5) becomes (0.5, 1); z is shifted and then
	 * restored unchanged.
	 */
	public void addVertexWithUV(double x, double y, double z, double u, double v)
	{
		baz tessellator = baz.a;
		z = z - 0.5;
		x = x - 0.5;
		y = y - 0.5;
		double temp = x;
		x = -y;
		y = temp;
		x = x + 0.5;
		y = y + 0.5;
		z = z + 0.5;

		tessellator.a(x, y, z, u, v);
	}

	/**
	 * Builds a stick from six quads, 24 vertices in all, sent through addVertexWithUV, so the
	 * whole torch lies turned a quarter turn about z. The cap and foot offsets stay 0, so the stick
	 * is upright before that turn.
	 */
	public void renderTorchAtAngle()
	{

		int index = 34;
		double x = 0.0D;
		double y = 0.0D;
		double z = 0.0D;
		baz tessellator = baz.a;
		y += 0.4D;
		double capOffsetX = 0.0D;
		double capOffsetZ = 0.0D;
		double footOffsetX = 0.0D;
		double footOffsetZ = 0.0D;
		// For index 34: texX = (34 & 15) << 4 = 32 and texY = 34 & 0xf0 = 32. So minU and minV
		// are 0.125, and maxU and maxV are 47.99/256, about 0.1875, which gives one 16-by-16 cell of
		// a 256-wide sheet.
		int texX = (index & 0xf) << 4;
		int texY = index & 0xf0;
		float minU = (float) texX / 256F;
		float maxU = ((float) texX + 15.99F) / 256F;
		float minV = (float) texY / 256F;
		float maxV = ((float) texY + 15.99F) / 256F;
		double uA = minU + 0.02734375D;
		double vA = minV + 0.0234375D;
		double uB = minU + 0.03515625D;
		double vB = minV + 0.03125D;
		double uC = minU + 0.02734375D;
		double vC = minV + 0.05078125D;
		double uD = minU + 0.03515625D;
		double vD = minV + 0.05859375D;
		double stickDim = 0.0625D;
		float offset = 0.625F;

		// The stick is centred at x = z = 0.5 with its foot at y = 0.4; stickDim = 0.0625 is its
		// half-width.
		x += 0.5;
		z += 0.5;

		double xneg = (x - 0.5D);
		double xpos = (x + 0.5D);
		double zneg = (z - 0.5D);
		double zpos = (z + 0.5D);

		double ext = 0.0;
		float vext = 0;

		if ( index > 34 )
		{
			ext = 0.0625;
			vext = 0.00390625f;
		}

		GL11.glPushMatrix();
		baz tess = baz.a;
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glTranslatef(-0.5f, -0.5f, -0.5f);
		tess.b();

		// The first quad is the cap at height y + offset = 1.025, the second is the foot at 0.4,
		// and the last four are the sides from 0.4 to 1.4.
		addVertexWithUV(x + capOffsetX * (1.0D - offset) - stickDim, y + offset - ext, z + capOffsetZ * (1.0D - offset) - stickDim, uA, vA + vext);
		addVertexWithUV(x + capOffsetX * (1.0D - offset) - stickDim, y + offset - ext, z + capOffsetZ * (1.0D - offset) + stickDim, uA, vB + vext);
		addVertexWithUV(x + capOffsetX * (1.0D - offset) + stickDim, y + offset - ext, z + capOffsetZ * (1.0D - offset) + stickDim, uB, vB + vext);
		addVertexWithUV(x + capOffsetX * (1.0D - offset) + stickDim, y + offset - ext, z + capOffsetZ * (1.0D - offset) - stickDim, uB, vA + vext);
		addVertexWithUV(x + stickDim + footOffsetX, y + 0.0D, z - stickDim + footOffsetZ, uD, vC);
		addVertexWithUV(x + stickDim + footOffsetX, y + 0.0D, z + stickDim + footOffsetZ, uD, vD);
		addVertexWithUV(x - stickDim + footOffsetX, y + 0.0D, z + stickDim + footOffsetZ, uC, vD);
		addVertexWithUV(x - stickDim + footOffsetX, y + 0.0D, z - stickDim + footOffsetZ, uC, vC);
		addVertexWithUV(x - stickDim, y + 1.0D, zneg, minU, minV);
		addVertexWithUV(x - stickDim + footOffsetX, y + 0.0D, zneg + footOffsetZ, minU, maxV);
		addVertexWithUV(x - stickDim + footOffsetX, y + 0.0D, zpos + footOffsetZ, maxU, maxV);
		addVertexWithUV(x - stickDim, y + 1.0D, zpos, maxU, minV);
		addVertexWithUV(x + stickDim, y + 1.0D, zpos, minU, minV);
		addVertexWithUV(x + footOffsetX + stickDim, y + 0.0D, zpos + footOffsetZ, minU, maxV);
		addVertexWithUV(x + footOffsetX + stickDim, y + 0.0D, zneg + footOffsetZ, maxU, maxV);
		addVertexWithUV(x + stickDim, y + 1.0D, zneg, maxU, minV);
		addVertexWithUV(xneg, y + 1.0D, z + stickDim, minU, minV);
		addVertexWithUV(xneg + footOffsetX, y + 0.0D, z + stickDim + footOffsetZ, minU, maxV);
		addVertexWithUV(xpos + footOffsetX, y + 0.0D, z + stickDim + footOffsetZ, maxU, maxV);
		addVertexWithUV(xpos, y + 1.0D, z + stickDim, maxU, minV);
		addVertexWithUV(xpos, y + 1.0D, z - stickDim, minU, minV);
		addVertexWithUV(xpos + footOffsetX, y + 0.0D, z - stickDim + footOffsetZ, minU, maxV);
		addVertexWithUV(xneg + footOffsetX, y + 0.0D, z - stickDim + footOffsetZ, maxU, maxV);
		addVertexWithUV(xneg, y + 1.0D, z - stickDim, maxU, minV);
		tessellator.a();

		GL11.glTranslatef(0.5f, 0.5f, 0.5f);
		GL11.glPopMatrix();

	}

	/**
	 * Casts block to AppEngMultiBlock, so any other block type throws ClassCastException. Only the
	 * last box passed to renderer.a before the six-face pass is drawn with the per-side textures.
	 */
	@Override
	public void renderInventoryBlock(amq block, int metadata, int modelID, bbb renderer)
	{
		// Invalid metadata draws nothing at all.
		if ( ((AppEngMultiBlock) block).notValidBlock(metadata) )
			return;

		if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockLevelEmitter )
		{
			@SuppressWarnings("unused")
			baz tess = baz.a;

			// Order matters: first the torch and a 0.2 cube with texture 17, then the override is
			// reset, so the later face pass uses no override. Then comes the bar from 0.32 to 1.0
			// in x.
			renderTorchAtAngle();
			setOverrideBlockTexture(block, 17);
			renderBox(block, renderer, metadata, 0.0f, 0.2f);
			setOverrideBlockTexture(block, -1);

			double Thickness = 0.18;
			renderer.a(0.5 - Thickness, 0.5 - Thickness, 0.5 - Thickness, 0.82 + Thickness, 0.5 + Thickness, 0.5 + Thickness);
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockInputCable )
		{
			// Slab half-sizes shrink from 0.3 to 0.15 over x 0 to 0.38. The bar after it starts at
			// 0.38 - 0.18 = 0.20, so it overlaps the last slabs.
			renderTipPart(block, renderer, metadata, 0.076f, 0.3f);
			renderTipPart(block, renderer, metadata, 0.152f, 0.25f);
			renderTipPart(block, renderer, metadata, 0.228f, 0.20f);
			renderTipPart(block, renderer, metadata, 0.304f, 0.15f);

			double Thickness = 0.18;
			renderer.a(0.38 - Thickness, 0.5 - Thickness, 0.5 - Thickness, 0.82 + Thickness, 0.5 + Thickness, 0.5 + Thickness);
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockStorageBus )
		{
			// Same slab positions with half-sizes 0.5, 0.45, 0.30 and 0.15, so this tip is the
			// widest at the outer end.
			renderTipPart(block, renderer, metadata, 0.076f, 0.5f);
			renderTipPart(block, renderer, metadata, 0.152f, 0.45f);
			renderTipPart(block, renderer, metadata, 0.228f, 0.30f);
			renderTipPart(block, renderer, metadata, 0.304f, 0.15f);

			double Thickness = 0.18;
			renderer.a(0.38 - Thickness, 0.5 - Thickness, 0.5 - Thickness, 0.82 + Thickness, 0.5 + Thickness, 0.5 + Thickness);
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockOutputCable )
		{
			// Half-sizes rise from 0.1 to 0.25, the reverse of the input cable's taper.
			renderTipPart(block, renderer, metadata, 0.076f, 0.1f);
			renderTipPart(block, renderer, metadata, 0.152f, 0.15f);
			renderTipPart(block, renderer, metadata, 0.228f, 0.20f);
			renderTipPart(block, renderer, metadata, 0.304f, 0.25f);

			double Thickness = 0.18;
			renderer.a(0.38 - Thickness, 0.5 - Thickness, 0.5 - Thickness, 0.82 + Thickness, 0.5 + Thickness, 0.5 + Thickness);
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockDarkCable )
		{
			double Thickness = 0.18;
			// The cable kinds all get the same bar: x 0 to 1.0, y and z 0.32 to 0.68.
			renderer.a(0.18 - Thickness, 0.5 - Thickness, 0.5 - Thickness, 0.82 + Thickness, 0.5 + Thickness, 0.5 + Thickness);
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockCable )
		{
			double Thickness = 0.18;
			renderer.a(0.18 - Thickness, 0.5 - Thickness, 0.5 - Thickness, 0.82 + Thickness, 0.5 + Thickness, 0.5 + Thickness);
		}
		else if ( ((AppEngMultiBlock) block).getSubBlock(metadata) instanceof BlockColorlessCable )
		{
			double Thickness = 0.18;
			renderer.a(0.18 - Thickness, 0.5 - Thickness, 0.5 - Thickness, 0.82 + Thickness, 0.5 + Thickness, 0.5 + Thickness);
		}
		else
		{
			// Any other sub-block gets the full unit cube.
			renderer.a(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);
		}

		GL11.glPushMatrix();
		baz tess = baz.a;
		GL11.glRotatef(180.0f, 0.0f, 1.0f, 0.0f);
		GL11.glTranslatef(-0.5f, -0.5f, -0.5f);

		// generate the various quads.

		tess.b();
		tess.b(0.0f, -1.0f, 0.0f);
		// Each face uses renderer.d when it is zero or more; otherwise it uses block.a with the
		// face index 0 to 5, in the normal order -y, +y, -z, +z, -x, +x, together with metadata.
		renderer.a(block, 0.0, 0.0, 0.0, renderer.d >= 0 ? renderer.d : block.a(0, metadata));
		tess.a();

		tess.b();
		tess.b(0.0f, 1.0f, 0.0f);
		renderer.b(block, 0.0, 0.0, 0.0, renderer.d >= 0 ? renderer.d : block.a(1, metadata));
		tess.a();

		tess.b();
		tess.b(0.0f, 0.0f, -1.0f);
		renderer.c(block, 0.0, 0.0, 0.0, renderer.d >= 0 ? renderer.d : block.a(2, metadata));
		tess.a();

		tess.b();
		tess.b(0.0f, 0.0f, 1.0f);
		renderer.d(block, 0.0, 0.0, 0.0, renderer.d >= 0 ? renderer.d : block.a(3, metadata));
		tess.a();

		tess.b();
		tess.b(-1.0f, 0.0f, 0.0f);
		renderer.e(block, 0.0, 0.0, 0.0, renderer.d >= 0 ? renderer.d : block.a(4, metadata));
		tess.a();

		tess.b();
		tess.b(1.0f, 0.0f, 0.0f);
		renderer.f(block, 0.0, 0.0, 0.0, renderer.d >= 0 ? renderer.d : block.a(5, metadata));
		tess.a();

		GL11.glTranslatef(0.5f, 0.5f, 0.5f);
		GL11.glPopMatrix();

	}

	/**
	 * When the object world.q returns for the position is an AppEngTile, that tile's own result is
	 * returned; otherwise AppEngTile's default drawing runs and false is returned regardless.
	 */
	@Override
	public boolean renderWorldBlock(ym world, int x, int y, int z, amq block, int modelId, bbb renderer)
	{
		any te = world.q(x, y, z);
		if ( te instanceof AppEngTile )
		{
			AppEngTile tileEntity = (AppEngTile) te;
			return tileEntity.renderWorldBlock(world, x, y, z, block, modelId, renderer);
		}

		AppEngTile.defaultRenderWorldBlock(world, x, y, z, block, modelId, renderer);
		return false;
	}

	@Override
	public boolean shouldRender3DInInventory()
	{
		// True makes Forge route item drawing through renderInventoryBlock.
		return true;
	}

	@Override
	public int getRenderId()
	{
		// The id is requested at most once per instance, so repeated calls return the same value.
		if ( myRenderID == -1 )
			myRenderID = RenderingRegistry.getNextAvailableRenderId();
		return myRenderID;
	}

}
