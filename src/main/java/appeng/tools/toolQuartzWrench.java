/*
 * Builds an item on up that answers BuildCraft's IToolWrench calls, letting any player wrench at
 * any position, and registers it as "Quartz Wrench".
 */
package appeng.tools;

import appeng.common.AppEngConfiguration;

import buildcraft.api.tools.IToolWrench;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.qx;
import unnamed.up;
import unnamed.yc;

public class toolQuartzWrench extends up implements IToolWrench
{

	public toolQuartzWrench(int id)
	{
		super(id);

		c(246);
		b("Quartz Wrench");

		a(AppEngConfiguration.creativeTab);

		GameRegistry.registerItem(this, "Quartz Wrench");
		LanguageRegistry.addName(this, "Quartz Wrench");
	}

	@Override
	public int k()
	{
		return 1;
	}

	/**
	 * Returning true lets a sneaking click reach the block instead of the wrench.
	 */
	public boolean shouldPassSneakingClickToBlock(yc world, int x, int y, int z)
	{
		return true;
	}

	@Override
	public boolean canWrench(qx player, int x, int y, int z)
	{
		return true;
	}

	/**
	 * Empty, so wrenching costs the item nothing and changes no state.
	 */
	@Override
	public void wrenchUsed(qx player, int x, int y, int z)
	{
		// TODO durability!

	}

	public String getTextureFile ()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

}
