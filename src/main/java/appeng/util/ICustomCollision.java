package appeng.util;

import java.util.List;

import unnamed.aoe;
import unnamed.lq;
import unnamed.yc;

/**
 * A tile that gives AppEngMultiBlock its own selection box and collision boxes.
 */
public interface ICustomCollision
{
	aoe getSelectedBoundingBoxFromPool(yc world, int x, int y, int z);

	void addCollidingBlockToList(yc world, int x, int y, int z, aoe axisalignedbb, List arraylist, lq entity);
}
