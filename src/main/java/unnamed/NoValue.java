/*
 * Singleton ValueSupplier2 holding no value: every getValue call throws IllegalStateException.
 */
package unnamed;

public final class NoValue implements ValueSupplier2 {

	public static final NoValue INSTANCE = new NoValue();

	private NoValue() {
	}

	@Override
	public final Object getValue() {
		throw new IllegalStateException();
	}

}
