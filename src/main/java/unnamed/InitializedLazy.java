package unnamed;

import java.io.Serializable;

import kotlin.Lazy;

/**
 * An implementation of {@link Lazy} that is initialized from the beginning.
 *
 * @param <T> Content type
 */
public final class InitializedLazy<T> implements Lazy<T>, Serializable {
    /**
     * Fixed at construction. isInitialized() is always true and getValue() never computes
     * anything.
     */
    private final T value;

    public InitializedLazy(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        // A null value prints as "null".
        return String.valueOf(getValue());
    }

}
