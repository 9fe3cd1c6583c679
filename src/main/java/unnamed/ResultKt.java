/*
 * Helpers for a result encoding in which a failure is a wrapper object holding its exception and
 * any other value counts as success.
 */
package unnamed;

public final class ResultKt {
    public static final Object createFailure(Throwable th) {
        Preconditions.checkNotNullParameter(th, "exception");
        return new Result2.Failure(th);
    }

    public static final void throwOnFailure(Object obj) {
        // Non-failure values return normally; a failure's exception is rethrown as is, whether
        // checked or not.
        if (obj instanceof Result2.Failure) {
            throw rethrow(((Result2.Failure) obj).exception);
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
