/*
 * Builds a tool item on vj with uq.c, passes 248 to c, and names it "Quartz Shovel". It registers
 * the item under that name with GameRegistry and LanguageRegistry.
 */
package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.uq;
import unnamed.vj;

public class toolQuartzShovel extends vj
{

	public toolQuartzShovel(int i)
	{
		super(i, uq.c);
		c(248);
		b("Quartz Shovel");
		a(AppEngConfiguration.creativeTab);

		GameRegistry.registerItem(this, "Quartz Shovel");
		LanguageRegistry.addName(this, "Quartz Shovel");
	}

	/**
	 * Every quartz tool reads the same item.png sheet through GfxPath.
	 */
	public String getTextureFile ()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

}
