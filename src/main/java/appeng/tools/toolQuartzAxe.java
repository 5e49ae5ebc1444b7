/*
 * Builds a tool item on un with uq.c, passes 250 to c, and names it "Quartz Axe". It registers the
 * item under that name with GameRegistry and LanguageRegistry.
 */
package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.un;
import unnamed.uq;

public class toolQuartzAxe extends un
{

	public toolQuartzAxe(int i)
	{
		super(i, uq.c);
		c(250);
		b("Quartz Axe");
		a(AppEngConfiguration.creativeTab);

		GameRegistry.registerItem(this, "Quartz Axe");
		LanguageRegistry.addName(this, "Quartz Axe");
	}

	public String getTextureFile ()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

}
