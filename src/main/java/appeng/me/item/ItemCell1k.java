/*
 * Storage cell item that is also the 1k tier; subclasses change only the name, byte capacity,
 * bytes per type and internal part. The tooltip reads the cell's inventory from the stack, and
 * right-clicking can take an empty cell apart into its part plus a housing.
 */
package appeng.me.item;

import appeng.api.Materials;
import appeng.api.me.items.IStorageCell;
import appeng.api.me.util.IMEInventoryHandler;
import appeng.common.AppEngMultiItem;
import appeng.common.AppEngSubItem;
import appeng.me.AppEngCellRegistry;
import appeng.me.CellInventory;
import appeng.util.InventoryAdaptor;

import java.util.List;

import unnamed.qx;
import unnamed.ur;
import unnamed.yc;

public class ItemCell1k extends AppEngSubItem implements IStorageCell {

	/**
	 * Total capacity in bytes, set by each tier's constructor and returned by getBytes.
	 */
	protected int bytes;
	
	@Override
	public int BytePerType() {
		return 8;
	}
	
	@Override
	public void addInformation(ur stack, qx player, List tooltip, boolean advanced) {

		IMEInventoryHandler cell = CellInventory.getCell(stack);
		
		if ( cell != null )
		{
			String name = cell.getName();
			// A non-empty custom name is appended to the first tooltip line, e.g. "ME 1k Storage -
			// Ores", so that line must already exist.
			if ( name != null && name.length() > 0 )
			{
				String firstLine = (String) tooltip.get( 0 );
				firstLine = firstLine + " - " + name;
				tooltip.set( 0, firstLine );
			}
			
			tooltip.add( cell.usedBytes() + " of " + cell.totalBytes() + " Bytes Used" );
			tooltip.add( cell.storedItemTypes() + " of " + cell.getTotalItemTypes() + " Types"  );
			
			if ( cell.isPreformatted() )
				tooltip.add("Preformatted");
		}
	}

	
	@Override
	public ur onItemRightClick(ur stack, yc world, qx player) {
		
        if (player.ah()) {
        	IMEInventoryHandler ime = AppEngCellRegistry.getCellHandler( stack );
        	
        	// Only a cell holding no item types can be dismantled, and only when simulateAdd
        	// returns null; the held stack then becomes the housing.
        	if ( ime.storedItemTypes() == 0 )
        	{
	        	InventoryAdaptor ia = InventoryAdaptor.getAdaptor(player, null);
	        	if ( ia.simulateAdd(getInternalPart()) == null )
	        	{
	        		ia.addItems(getInternalPart());
	        		return  Materials.matStorageCellHouseing.l();
	        	}
        	}
        }
        
		return stack;
	}
	
	protected ur getInternalPart()
	{
		return Materials.matStorageCell.l();
	}
	
	public ItemCell1k(AppEngMultiItem mi) {
		super(mi);
		name = "ME 1k Storage";
		bytes = 1024;
	}

	@Override
	public int getBytes() {
		return bytes;
	}

	
}
