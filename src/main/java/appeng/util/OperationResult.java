package appeng.util;

import java.util.List;

import unnamed.ur;

/**
 * What a block turns into: the new block (null clears it) and the items it drops (may be null).
 */
public class OperationResult
{
	public ur Block;
	public List Drops;

	public OperationResult(ur block)
	{
		this(block, null);
	}

	public OperationResult(ur block, List drops)
	{
		Block = block;
		Drops = drops;
	}
}
