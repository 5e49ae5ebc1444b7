/*
 * Adds next and previous buttons, and each press moves pageNumber by one, only within 0 to
 * maxPages minus one.
 */
package appeng.gui;

import unnamed.atb;
import unnamed.rq;

/**
 * Screen with next and previous page buttons.
 */
public abstract class AppEngPagedGui extends AppEngGui
{

	public int maxPages = 0;
	public int pageNumber = 0;
	public String previousPage = "";

	public atb next;
	public atb prev;

	public AppEngPagedGui(rq container) {
		super(container);
	}

	@Override
	public void A_() {
		super.A_();
		next = new atb(2, 0, 0, 42, 20, "Next");
		i.add(next);
		prev = new atb(3, 0, 0, 42, 20, "Prev");
		i.add(prev);
	}

	@Override
	protected void a(atb btn) {
		// With maxPages at 0 or 1, next never moves the page. With pageNumber at 0, prev never
		// moves it.
		if ( btn == next && pageNumber + 1 < maxPages )
			pageNumber++;
		if ( btn == prev && pageNumber > 0 )
			pageNumber--;
	}

}
