/*
 * Wrapped-exception subtype built from a single message string.
 */
package unnamed;

public class TextException extends WrappedException {

	public TextException(final String message) {
		super(message);
	}

}
