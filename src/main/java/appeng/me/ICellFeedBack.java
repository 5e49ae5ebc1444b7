package appeng.me;

/**
 * A tile told by its cell handlers which cell just took items (its cell index bit).
 */
public interface ICellFeedBack
{
	void updateCellIndex(int idx);
}
