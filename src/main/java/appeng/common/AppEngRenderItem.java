package appeng.common;

import unnamed.bce;

/**
 * Item renderer put in place while network slots are drawn; it keeps the renderer it replaces.
 */
public class AppEngRenderItem extends bce
{

	public bce parent;

	public AppEngRenderItem(bce p) {
		parent = p;
	}

}
