/*
 * Checked exception whose message is either used as given or built by String.format from a pattern
 * and arguments.
 */
package unnamed;

public class FormattedException extends Exception {
	private static final long serialVersionUID = 1L;

	public FormattedException(final String message) {
		super(message);
	}

	public FormattedException(final String format, final Object... args) {
		super(String.format(format, args));
	}

}
