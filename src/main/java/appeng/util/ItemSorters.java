/*
 * Two comparators for the terminal's item list, one on each stack's a field and one on r()
 * ignoring case. Each multiplies its result by direction(), which is called again on every
 * comparison.
 */
package appeng.util;

import appeng.common.AppEngConfiguration;

import java.util.Comparator;

import unnamed.ur;

/**
 * Orders for the terminal's item list; both follow AppEngConfiguration.SortDirection.
 */
public class ItemSorters
{
	/**
	 * Returns 1 for ASC and -1 for any other value, so a changed setting takes effect on the next
	 * sort.
	 */
	static int direction()
	{
		return AppEngConfiguration.SortDirection == AppEngConfiguration.SortDir.ASC ? 1 : -1;
	}

	public static final Comparator ConfigBased_SortBySize = new Comparator<ur>() {
		@Override
		public int compare(ur a, ur b)
		{
			return direction() * Integer.compare( a.a, b.a );
		}
	};

	public static final Comparator ConfigBased_SortByName = new Comparator<ur>() {
		@Override
		public int compare(ur a, ur b)
		{
			return direction() * a.r().compareToIgnoreCase( b.r() );
		}
	};
}
