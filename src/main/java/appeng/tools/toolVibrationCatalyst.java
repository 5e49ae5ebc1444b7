package appeng.tools;

import appeng.common.AppEngConfiguration;
import appeng.common.AppEngItem;

import cpw.mods.fml.common.registry.GameRegistry;

/**
 * The vibration catalyst: an item with its own id and recipe, and no action of its own.
 */
public class toolVibrationCatalyst extends AppEngItem
{
	public toolVibrationCatalyst(int i)
	{
		super(i);

		b("Vibration Catalyst");

		a(AppEngConfiguration.creativeTab);
		d(1);

		GameRegistry.registerItem(this, "VibrationCatalyst");
	}
}
