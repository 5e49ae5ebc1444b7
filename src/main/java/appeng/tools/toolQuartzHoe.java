/*
 * Builds a tool item on uo with uq.c, passes 251 to c, and names it "Quartz Hoe". It registers the
 * item under that name with GameRegistry and LanguageRegistry.
 */
package appeng.tools;

import appeng.common.AppEngConfiguration;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;

import unnamed.uo;
import unnamed.uq;

public class toolQuartzHoe extends uo
{

	public toolQuartzHoe(int i)
	{
		super(i, uq.c);
		c(251);
		b("Quartz Hoe");
		a(AppEngConfiguration.creativeTab);

		GameRegistry.registerItem(this, "Quartz Hoe");
		LanguageRegistry.addName(this, "Quartz Hoe");
	}

	public String getTextureFile ()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}

}
