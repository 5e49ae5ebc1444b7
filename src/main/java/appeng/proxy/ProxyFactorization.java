/*
 * Reaches a Factorization barrel's item field and its count methods through reflection. The
 * constructor looks up the class and members once, into static fields shared by all instances.
 * Every other method relies on that lookup having succeeded. Reflection failures inside the
 * accessors are swallowed and give null, 0 or no change.
 */
package appeng.proxy;

import appeng.api.exceptions.AppEngException;
import appeng.api.me.util.IMEInventory;
import appeng.proxy.helpers.FactorizationBarrel;
import appeng.util.Platform;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.any;
import unnamed.ur;

public class ProxyFactorization implements IProxyFactorization {

	private static Class barrelClass;
	private static Method getItemCount;
	private static Method setItemCount;
	private static Method getMaxSize;
	private static Field item;

	public ProxyFactorization() throws AppEngException {
		try {
			// Any failure here, such as a missing class or member, becomes AppEngException. A
			// successful construction leaves all five static members set.
			barrelClass = Class.forName("factorization.common.TileEntityBarrel");
			getItemCount = barrelClass.getDeclaredMethod("getItemCount");
			setItemCount = barrelClass.getDeclaredMethod("setItemCount", Integer.TYPE);
			getMaxSize = barrelClass.getDeclaredMethod("getMaxSize");
			item = barrelClass.getDeclaredField("item");
		} catch (Exception e) {
			throw new AppEngException("Factorization is not available.");
		}
	}

	@Override
	public ur barrelGetItem(any te) {
		try {
			// Non-null values go through Platform.cloneItemStack before being returned; reflection
			// errors yield null.
			ur out = (ur) item.get(te);
			if (out != null)
				out = Platform.cloneItemStack(out);
			return out;
		} catch (IllegalArgumentException | IllegalAccessException e) {
		}

		return null;
	}

	@Override
	public int barrelGetMaxItemCount(any te) {
		try {
			// Unboxes the Integer result; on a reflection error 0 is returned instead.
			return (Integer) getMaxSize.invoke(te);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
		}
		return 0;
	}

	@Override
	public int barrelGetItemCount(any te) {
		try {
			return (Integer) getItemCount.invoke(te);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
		}
		return 0;
	}

	@Override
	public void setItemType(any te, ur stack) {
		try {
			// Null clears the field; otherwise the result of stack.l() is stored.
			item.set(te, stack == null ? null : stack.l());
		} catch (IllegalArgumentException | IllegalAccessException e) {
		}
	}

	@Override
	public void barrelSetCount(any te, int count) {
		try {
			setItemCount.invoke(te, count);
			// Runs only after invoke succeeds, since a failed invoke jumps straight to the empty
			// catch.
			te.k.i(te.l, te.m, te.n);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
		}
	}

	@Override
	public IMEInventory getFactorizationBarrel(any te) {
		return new FactorizationBarrel(te);
	}

	@Override
	public boolean isBarrel(any barrel) {
		// isAssignableFrom also accepts subclasses of the barrel class, and barrel must be
		// non-null.
		return barrelClass.isAssignableFrom(barrel.getClass());
	}
}
