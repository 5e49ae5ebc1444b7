package appeng.common;

import unnamed.up;

/**
 * Base of the mod's own items; their icons come from the mod's item sheet.
 */
public class AppEngItem extends up
{
	public AppEngItem(int id)
	{
		super( id );
	}

	@Override
	public String getTextureFile()
	{
		return AppEngConfiguration.GfxPath( "item.png" );
	}
}
