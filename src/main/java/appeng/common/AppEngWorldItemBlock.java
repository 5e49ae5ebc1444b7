package appeng.common;

/**
 * The item of the world block id (quartz ore, grind stone).
 */
public class AppEngWorldItemBlock extends AppEngMultiItemBlock
{
	public AppEngWorldItemBlock(int id)
	{
		super( id );
	}
}
