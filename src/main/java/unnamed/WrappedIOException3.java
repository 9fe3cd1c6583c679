/*
 * An IOException that keeps its cause in its own field and returns it from getCause.
 */
package unnamed;

import java.io.IOException;

public class WrappedIOException3 extends IOException {
	private static final long	serialVersionUID	= 1L;

	private final Throwable		cause;

	public WrappedIOException3(String str, Throwable throwable) {
		super(str);
		this.cause = throwable;
	}

	@Override
	public Throwable getCause() {
		return this.cause;
	}
}
