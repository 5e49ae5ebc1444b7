/*
 * Client tick handler that, when built, binds the cable tile renderer (only if gfxCableAnimation
 * is on) and the storage monitor renderer. At the end of each tick it counts TicksBetweenFlashes
 * down, and once that reaches zero it clears the shared TileCableBase.Blinks.
 */
package appeng.render;

import appeng.common.AppEngConfiguration;
import appeng.me.basetiles.TileCableBase;
import appeng.me.tile.TileStorageMonitor;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

public class MERenderEvents implements ITickHandler
{

	int TicksBetweenFlashes = 0;

	public MERenderEvents()
	{

		if (AppEngConfiguration.gfxCableAnimation) ClientRegistry.bindTileEntitySpecialRenderer(
				TileCableBase.class, new RenderCableBase());

		ClientRegistry.bindTileEntitySpecialRenderer(TileStorageMonitor.class,
				new RenderStorageMonitor());
	}

	@Override
	public void tickStart(EnumSet type, Object... tickData)
	{

	}

	@Override
	public void tickEnd(EnumSet type, Object... tickData)
	{

		if (TicksBetweenFlashes > 0) TicksBetweenFlashes--;
		else
			TileCableBase.Blinks.clear();

	}

	@Override
	public EnumSet ticks()
	{

		// Only render ticks are requested, so tickEnd runs on render ticks alone.
		return EnumSet.of(TickType.RENDER);
	}

	@Override
	public String getLabel()
	{

		return "ME Render Event";
	}

}
