package appeng.slot;

import unnamed.la;
import unnamed.sr;
import unnamed.ur;

public class AppEngSlot extends sr
{

	/**
	 * Whether the contents of this slot have been checked for validity.
	 */
	public enum hasCalculatedValidness {
		NotAvailable, Valid, Invalid
	};

	/**
	 * Clearing the validity state on every change forces a fresh check against the client's
	 * calculation.
	 */
	@Override
	public void e()
	{
		super.e();
		isValid = hasCalculatedValidness.NotAvailable;
	}

	/* tracks the state of this slot, if its the same as calculated clientside or not */
	public hasCalculatedValidness isValid;

	/* tracks the state of this slot, for display purposes */
	public boolean isDisplay = false;

	public AppEngSlot(la inventory, int slotIndex, int x, int y)
	{
		super(inventory, slotIndex, x, y);

		// New slots start unchecked until the validity is first calculated.
		isValid = hasCalculatedValidness.NotAvailable;
	}

	// when isDisplay is set, the next call returns the display stack once and
	// clears the flag
	@Override
	public ur c()
	{
		// One-shot flag: only the next read shows the display stack, and every later read returns
		// the real contents.
		if (isDisplay)
		{
			isDisplay = false;
			return this.getDisplayStack();
		}

		return super.c();
	}

	// replace this method to send a display item instead of the one in the slot
	// itself
	public ur getDisplayStack()
	{
		return super.c();
	}
}
