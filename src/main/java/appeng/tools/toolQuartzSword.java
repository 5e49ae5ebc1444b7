/*
 * Builds a tool item on vu with uq.c, passes 247 to c, and names it "Quartz Sword". It registers
 * the item under that name with GameRegistry and LanguageRegistry.
 */
package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.uq;
import unnamed.vu;

public class toolQuartzSword extends vu
{

	public toolQuartzSword(int i)
	{
		super(i, uq.c);
		c(247);
		b("Quartz Sword");
		a(AppEngConfiguration.creativeTab);

		GameRegistry.registerItem(this, "Quartz Sword");
		LanguageRegistry.addName(this, "Quartz Sword");
	}

	/**
	 * Every quartz tool reads the same item.png sheet through GfxPath.
	 */
	public String getTextureFile ()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

}
