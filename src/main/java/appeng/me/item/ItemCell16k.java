/*
 * 16k storage cell tier that keeps all 1k cell behavior but charges 128 bytes per type and yields
 * a storage-block part.
 */
package appeng.me.item;

import appeng.api.Materials;
import appeng.common.AppEngMultiItem;

import unnamed.ur;

public class ItemCell16k extends ItemCell1k {

	public ItemCell16k(AppEngMultiItem mi) {
		super(mi);
		name = "ME 16k Storage";
		bytes = 16 * 1024;
	}
	
	@Override
	public int BytePerType() { return 128; }
	@Override
	protected ur getInternalPart() { return Materials.matStorageBlock.l(); }

}
