/*
 * 64k storage cell tier that keeps all 1k cell behavior but charges 512 bytes per type and yields
 * a storage-cluster part.
 */
package appeng.me.item;

import appeng.api.Materials;
import appeng.common.AppEngMultiItem;

import unnamed.ur;

public class ItemCell64k extends ItemCell1k {

	public ItemCell64k(AppEngMultiItem mi) {
		super(mi);
		name = "ME 64k Storage";
		bytes = 64 * 1024;
	}
	
	@Override
	public int BytePerType() { return 512; }
	@Override
	protected ur getInternalPart() { return Materials.matStorageCluster.l(); }

}
