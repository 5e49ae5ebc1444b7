/*
 * A checked exception holding only a message; callers must catch or declare it.
 */
package appeng.api.exceptions;

public class AppEngException extends Exception {

	public AppEngException(String msg) {
		super(msg);
	}
}
