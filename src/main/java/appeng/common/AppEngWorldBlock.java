package appeng.common;

/**
 * 
 * Super Simple block that does nothing 
 * all for the entity!
 * 
 * AppEngMultiBlock
 *
 */
public class AppEngWorldBlock extends AppEngMultiBlock {

	/**
	 * The id goes straight to AppEngMultiBlock; both overrides always return true.
	 */
	public AppEngWorldBlock(int id)
	{
		super(id);
		this.c(3.5f);
		h(16);
	}

	@Override
	public boolean b()
	{
		return true;
	}
	
	@Override
	public boolean c()
	{
		return true;
	}
}
