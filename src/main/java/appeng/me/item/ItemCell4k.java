/*
 * 4k storage cell tier that keeps all 1k cell behavior but charges 32 bytes per type and yields a
 * storage-segment part.
 */
package appeng.me.item;

import appeng.api.Materials;
import appeng.common.AppEngMultiItem;

import unnamed.ur;

public class ItemCell4k extends ItemCell1k {

	public ItemCell4k(AppEngMultiItem mi) {
		super(mi);
		name = "ME 4k Storage";
		bytes = 4 * 1024;
	}
	
	@Override
	public int BytePerType() { return 32; }
	@Override
	protected ur getInternalPart() { return Materials.matStorageSegment.l(); }

}
