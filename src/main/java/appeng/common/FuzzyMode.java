/*
 * Two-value configuration enum; getValues returns every constant, Strict then Fuzzy.
 */
package appeng.common;

import appeng.util.IConfigEnum;

public enum FuzzyMode implements IConfigEnum
{
	Strict, Fuzzy;

	@Override
	public IConfigEnum[] getValues()
	{
		return values();
	}
};
