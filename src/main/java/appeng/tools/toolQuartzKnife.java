/*
 * Builds an item on up that stays in the crafting grid after use, and registers it as "Quartz
 * Cutting Knife".
 */
package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.up;
import unnamed.ur;

public class toolQuartzKnife extends up
{

	public toolQuartzKnife(int i)
	{
		super(i);
		c(253);
		b("Quartz Cutting Knife");

		e(200);
		a(AppEngConfiguration.creativeTab);

		GameRegistry.registerItem(this, "Quartz Cutting Knife");
		LanguageRegistry.addName(this, "Quartz Cutting Knife");
	}

	public boolean isRepairable()
	{
		return false;
	}

	public boolean j(ur itemstack)
	{
		return false;
	}

	@Override
	public boolean s()
	{
		return true;
	}

	/**
	 * Forge leaves the returned stack in the crafting grid, so this same stack stays there with
	 * j() raised by one through b(); the stack is changed in place, not copied.
	 */
	@Override
	public ur getContainerItemStack(ur itemStack)
	{
		itemStack.b( itemStack.j() + 1 );
		return itemStack;
	}

	@Override
	public int k()
	{
		return 1;
	}

	public String getTextureFile ()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

}
