/*
 * Lazily computed value. A sentinel in value marks the uninitialized state, and the first getValue
 * runs the initializer and caches its result. Serialization writes only the computed value,
 * through a proxy.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import kotlin.Lazy;

public final class LazyValue2<T> implements Lazy<T>, Serializable {

	private Callback2<? extends T> initializer;
	private Object value;

	public LazyValue2(Callback2<? extends T> initializer) {
		super();
		Preconditions.checkNotNullParameter(initializer, "initializer");
		this.initializer = initializer;
		// The shared sentinel stands for "not computed yet", so a null result is still cached and
		// counts as initialized.
		this.value = SharedInstance.instance;
	}

	private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
		throw new InvalidObjectException("Deserialization is supported via proxy only");
	}

	/**
	 * Forces initialization before serializing.
	 */
	private final Object writeReplace() {
		return new InitializedLazy<>(this.getValue());
	}

	@Override
	public T getValue() {
		if (this.value == SharedInstance.instance) {
			Callback2<? extends T> currentInitializer = this.initializer;
			Preconditions.checkNotNull(currentInitializer);
			this.value = currentInitializer.invoke();
			// Dropping the initializer releases whatever it captured once the value is stored.
			this.initializer = null;
		}

		return (T) this.value;
	}

	@Override
	public boolean isInitialized() {
		return this.value != SharedInstance.instance;
	}

	@Override
	public String toString() {
		return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
	}
}
