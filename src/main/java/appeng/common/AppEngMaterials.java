/*
 * Registers one item whose variants are indexed materials. The constructor creates each entry in
 * Materials as an ur made from this item, 1 and the current size of Names, then appends that
 * entry's display name, so each material's index equals its position in Names. It then registers a
 * name for every index. The display-name method and the creative list both read Names, and the
 * list puts the names found in Ordered first, then every other index.
 */
package appeng.common;

import appeng.api.Materials;

import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import unnamed.tj;
import unnamed.up;
import unnamed.ur;
import unnamed.yc;

public class AppEngMaterials extends up
{
	
	/**
	 * Display names by index; the order of the add calls below fixes each material's index, so
	 * inserting or reordering an entry changes the index of every later material.
	 */
	private List Names = new ArrayList();
	/**
	 * Names shown first in the creative list, in this order; each takes effect only if it matches
	 * a Names entry exactly.
	 */
	private List Ordered = new ArrayList();
		
	public AppEngMaterials(int id) {
		super(id);
		b("mim");
		e(0);
		d(64);
		a(true);
		a(AppEngConfiguration.creativeTab);
		GameRegistry.registerItem(this, "AppEngMaterials");
		
		Ordered.add("Storage Cell");
		Ordered.add("Storage Segment");
		Ordered.add("Storage Block");
		Ordered.add("Storage Cluster");

		
		// The ur is built before its name is added, so Names.size() here is the index the entry
		// gets: 0 for Conversion Matrix, 1 for Storage Cell, and so on.
		Materials.matConversionMatrix = new ur(this,1, Names.size() );
		Names.add("Conversion Matrix");
		
		Materials.matStorageCell = new ur(this,1, Names.size() );
		Names.add("Storage Cell");
		
		Materials.matStorageBlock = new ur(this,1, Names.size() );
		Names.add("Storage Block");
		
		Materials.matStorageCluster = new ur(this,1, Names.size() );
		Names.add("Storage Cluster");
		
		Materials.matWireless = new ur(this,1, Names.size() );
		Names.add("Wireless Receiver");
		
		Materials.matWirelessBooster = new ur(this,1, Names.size() );
		Names.add("Wireless Booster");
		
		Materials.matQuartz = new ur(this,1, Names.size() );
		Names.add("Quartz Crystal");
		
		Materials.matQuartzDust = new ur(this,1, Names.size() );
		Names.add("Quartz Dust");
		
		Materials.matIronDust = new ur(this,1, Names.size() );
		Names.add("Iron Dust");
		
		Materials.matGoldDust = new ur(this,1, Names.size() );
		Names.add("Gold Dust");
		
		Materials.matWoodenGear = new ur(this,1, Names.size() );
		Names.add("Wooden Gear");
		
		Materials.matCrank = new ur(this,1, Names.size() );
		Names.add("Wooden Crank");
		
		Materials.matFlour = new ur(this,1, Names.size() );
		Names.add("Flour");
		
		Materials.matSilicon = new ur(this,1, Names.size() );
		Names.add("Silicon");		

		Materials.matQuartzFiber = new ur(this,1, Names.size() );
		Names.add("Quartz Fiber");
		
		Materials.matStorageCellHouseing = new ur(this,1, Names.size() );
		Names.add("Storage Cell Housing");
		
		Materials.matBlankPattern = new ur(this,1, Names.size() );
		Names.add("ME Blank Pattern");
		
		Materials.matStorageSegment = new ur(this,1, Names.size() );
		Names.add("Storage Segment");
		
		Materials.matProcessorBasic = new ur(this,1, Names.size() );
		Names.add("ME Basic Processor");
		
		Materials.matProcessorAdvanced = new ur(this,1, Names.size() );
		Names.add("ME Advanced Processor");

		Materials.matProcessorBasicUncooked = new ur(this,1, Names.size() );
		Names.add("Basic Processor Assembly");
		
		Materials.matProcessorAdvancedUncooked = new ur(this,1, Names.size() );
		Names.add("Advanced Processor Assembly");
		
		
		// Runs after every add, so every index from 0 to Names.size() - 1 gets its display name.
		for(int i=0;i<Names.size();i++)
			LanguageRegistry.addName(new ur(this,1, i), (String)Names.get(i));
		
	}
	
	
	@Override
	public boolean shouldPassSneakingClickToBlock(yc world, int x, int y, int z)
	{
		return true;
	}

	
    public String d(ur stack)
    {    	
        // Values at or past Names.size() get the fallback text instead of a list lookup.
        if ( stack.j() < Names.size() )
        		return (String) Names.get(stack.j());
        return "Unnamed Material";
    }
    
	public int b(int damage) {
		return damage;
	}
	
	@Override
	public String getTextureFile()
	{
		return AppEngConfiguration.GfxPath("material.png");
	}
	
	@SideOnly(Side.CLIENT)
    public void a(int id, tj tab, List subItems)
    {
		// Indices already added by the first loop, so the second loop does not add them twice.
		ArrayList used = new ArrayList();
		
		for(Object objectN : Ordered )
		{
			String n = (String) objectN;			
			// Finds each Ordered name's index in Names; for example "Storage Cell" is found at
			// index 1 and added before index 0.
			for(int x =0;x<this.Names.size();x++)
				if ( ((String)Names.get(x)).equals(n))
				{
					used.add(x);
					subItems.add(new ur(this,1, x));
				}
		}
		
        // Adds the remaining indices in index order; when AppEng.buildCraftMode is set, the Wooden
        // Gear index is left out entirely.
        for(int x =0;x<this.Names.size();x++)
            if ( used.indexOf(x) == -1 )
            {
            	if (AppEng.buildCraftMode && x == Materials.matWoodenGear.j())
            		continue;
            	
                subItems.add(new ur(this,1, x));
            } 
    }
	
}
