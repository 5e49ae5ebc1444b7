package appeng.common;

import appeng.api.IAppEngGrinderRecipe;
import appeng.api.IGrinderRecipeManager;
import appeng.util.Platform;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.oredict.OreDictionary;

import unnamed.ur;

/**
 * The grinder's recipes. An input matches a recipe of the same item type (ore dictionary names
 * count, see Platform.isSameItemType); a later recipe for the same input wins.
 */
public class AppEngRecipeManager implements IGrinderRecipeManager
{
	static class GrinderRecipe implements IAppEngGrinderRecipe
	{
		final ur in;
		final ur out;
		final int cost;

		GrinderRecipe(ur in, ur out, int cost)
		{
			this.in = in;
			this.out = out;
			this.cost = cost;
		}

		@Override
		public ur getInput()
		{
			return in.l();
		}

		@Override
		public ur getOutput()
		{
			return out.l();
		}

		@Override
		public int getEnergyCost()
		{
			return cost;
		}
	}

	private final List<GrinderRecipe> recipes = new ArrayList<GrinderRecipe>();

	@Override
	public void addRecipe(ur in, ur out, int cost)
	{
		recipes.add( new GrinderRecipe( in.l(), out.l(), cost ) );
	}

	/**
	 * Every ore the ore dictionary names "oreX" grinds into two of "dustX", when that dust is
	 * named too.
	 */
	public void addOreDiciontaryEntires()
	{
		for (String name : OreDictionary.getOreNames())
		{
			if ( !name.startsWith( "ore" ) )
				continue;

			List ores = OreDictionary.getOres( name );
			List dusts = OreDictionary.getOres( "dust" + name.substring( 3 ) );
			if ( ores.isEmpty() || dusts.isEmpty() )
				continue;

			ur dust = ((ur) dusts.get( 0 )).l();
			dust.a = 2;
			addRecipe( (ur) ores.get( 0 ), dust, 8 );
		}
	}

	@Override
	public IAppEngGrinderRecipe getRecipeForInput(ur input)
	{
		for (int x = recipes.size() - 1; x >= 0; x--)
			if ( Platform.isSameItemType( recipes.get( x ).in, input ) )
				return recipes.get( x );
		return null;
	}
}
