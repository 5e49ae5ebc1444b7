/*
 * Builds a tool item on uy with uq.c, passes 249 to c, and names it "Quartz Pick Axe". It
 * registers the item under that name with GameRegistry and LanguageRegistry.
 */
package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.uq;
import unnamed.uy;

public class toolQuartzPick extends uy
{

	public toolQuartzPick(int i)
	{
		super(i, uq.c);
		c(249);
		b("Quartz Pick Axe");
		a(AppEngConfiguration.creativeTab);

		GameRegistry.registerItem(this, "Quartz Pick Axe");
		LanguageRegistry.addName(this, "Quartz Pick Axe");
	}

	/**
	 * Every quartz tool reads the same item.png sheet through GfxPath.
	 */
	public String getTextureFile ()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

}
