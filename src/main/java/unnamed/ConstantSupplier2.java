package unnamed;

import javax.inject.Provider;

/**
 * An {@code Provider} that returns the same instance each time its {@code #get()} method is
 * called.
 */
@SuppressWarnings("rawtypes")
public final class ConstantSupplier2 implements Provider {

	/**
	 * Creates a constant supplier with the specified instance.
	 *
	 * @param instance the instance to be provided by this supplier.
	 * @return a constant {@code Provider} of the given instance.
	 * @throws NullPointerException if {@code instance} is {@code null}
	 */
	public static Provider of(Object instance) {
		// Rejecting null here guarantees that get() never returns null.
		if (instance == null) {
			throw new NullPointerException("instance cannot be null");
		}
		return new ConstantSupplier2(instance);
	}

	private final Object instance;

	/**
	 * Private so that every instance goes through the null check in of().
	 */
	private ConstantSupplier2(Object instance) {
		this.instance = instance;
	}

	/**
	 * Returns the instance given at creation each time this is called.
	 *
	 * @return the held instance
	 */
	@Override
	public final Object get() {
		// Returns the same reference on every call; nothing is copied.
		return instance;
	}
}
