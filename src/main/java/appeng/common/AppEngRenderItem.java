package appeng.common;

import unnamed.bce;

/**
 * Item renderer put in place while network slots are drawn.
 */
public class AppEngRenderItem extends bce
{

	public AppEngRenderItem(bce p) {
	}

}
