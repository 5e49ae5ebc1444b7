// Stands in for IC2's ElectricItem: charges, spends and reads the EU an electric item keeps in
// its stack's tag ("charge").
package ic2.api;

import unnamed.bq;
import unnamed.qx;
import unnamed.ur;

/**
 * Keeps EU in the stack tag's "charge" value, capped by maximum and transfer limit; this stub
 * ignores tier, while IC2 refuses items above it.
 */
public class ElectricItem {
	private static bq tag(ur stack) {
		if (stack.p() == null)
			stack.d(new bq());
		return stack.p();
	}

	private static int getCharge(ur stack) {
		return tag(stack).e("charge");
	}

	public static int charge(ur stack, int amount, int tier, boolean ignoreTransferLimit, boolean simulate) {
		if (!(stack.b() instanceof IElectricItem))
			return 0;
		IElectricItem item = (IElectricItem) stack.b();
		if (!ignoreTransferLimit)
			amount = Math.min(amount, item.getTransferLimit());
		int charge = getCharge(stack);
		amount = Math.max(0, Math.min(amount, item.getMaxCharge() - charge));
		if (!simulate)
			tag(stack).a("charge", charge + amount);
		return amount;
	}

	public static int discharge(ur stack, int amount, int tier, boolean ignoreTransferLimit, boolean simulate) {
		if (!(stack.b() instanceof IElectricItem))
			return 0;
		IElectricItem item = (IElectricItem) stack.b();
		if (!ignoreTransferLimit)
			amount = Math.min(amount, item.getTransferLimit());
		int charge = getCharge(stack);
		amount = Math.max(0, Math.min(amount, charge));
		if (!simulate)
			tag(stack).a("charge", charge - amount);
		return amount;
	}

	public static boolean canUse(ur stack, int amount) {
		return getCharge(stack) >= amount;
	}

	public static boolean use(ur stack, int amount, qx player) {
		if (!canUse(stack, amount))
			return false;
		discharge(stack, amount, Integer.MAX_VALUE, true, false);
		return true;
	}
}
