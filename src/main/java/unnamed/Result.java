/*
 * Holds either a value or an error, built through success, failure or fromCallable.
 */
package unnamed;

import java.util.concurrent.Callable;

import javax.annotation.Nullable;

/**
 * This is a simple class to represent a computation result either as success or failure, but not
 * both.
 **/
public class Result<T, E extends Throwable> {

    @Nullable
    private final T value;
    @Nullable
    private final E error;

    public static <T, E extends Throwable> Result<T, E> success(final T value) {
        return new Result<>(value, null);
    }

    public static <T, E extends Throwable> Result<T, E> failure(final E error) {
        return new Result<>(null, error);
    }

    /**
     * Catches Exception only; Errors and other Throwables thrown by the callable still propagate.
     */
    public static <T> Result<T, Exception> fromCallable(final Callable<T> callable) {
        try {
            return success(callable.call());
        } catch (final Exception e) {
            return failure(e);
        }
    }

    private Result(@Nullable final T value, @Nullable final E error) {
        this.value = value;
        this.error = error;
    }

    public T getOrThrow() throws E {
        // The branch depends only on whether value is null. For a result from success(null), error
        // is also null, and throw null raises a NullPointerException.
        if (value != null) {
            return value;
        } else {
            throw error;
        }
    }

}
