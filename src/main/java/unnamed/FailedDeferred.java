/*
 * Carries a Throwable as its final exception. It passes 0x7FFFFFFF and null to the IntIdHolder
 * constructor and calls de3.f on the argument first.
 */
package unnamed;

public final class FailedDeferred<T> extends IntIdHolder<T> {

    private final Throwable finalException;

    public FailedDeferred(Throwable finalException) {
        super(0x7FFFFFFF, null);
        de3.f(finalException, "finalException");
        this.finalException = finalException;
    }

    public final Throwable getFinalException() {
        return finalException;
    }
}
