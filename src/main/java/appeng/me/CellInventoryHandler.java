package appeng.me;

import java.util.List;

import unnamed.ur;

/**
 * The handler of one storage cell: byte counts, name and preformatting come from the cell itself.
 */
public class CellInventoryHandler extends MEInventoryHandler
{

	CellInventory cell;

	public CellInventoryHandler(CellInventory c) {
		super( c );
		cell = c;
	}

	// the cell stack itself, as it sits in its slot
	public ur getItem()
	{
		return cell.cellStack;
	}

	@Override
	public long totalBytes()
	{
		return cell.totalBytes();
	}

	@Override
	public long freeBytes()
	{
		return cell.freeBytes();
	}

	@Override
	public long usedBytes()
	{
		return cell.usedBytes();
	}

	@Override
	public long unusedItemCount()
	{
		return cell.unusedItemCount();
	}

	@Override
	public String getName()
	{
		return cell.getName();
	}

	@Override
	public void setName(String name)
	{
		cell.setName( name );
	}

	@Override
	public boolean isPreformatted()
	{
		return cell.isPreformatted();
	}

	@Override
	public List getPreformattedItems()
	{
		return cell.getPreformattedItems();
	}

	@Override
	public void setPreformattedItems(List in)
	{
		cell.setPreformattedItems( in );
	}
}
