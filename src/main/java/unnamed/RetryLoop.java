/*
 * Runs a throwing function again and again, and a combiner decides after each run what the next
 * input is.
 */
package unnamed;

public final class RetryLoop {

    public static <TInput, TResult, TException extends Throwable>
    TResult applyUntilNull(
            int retries,
            TInput input,
            ThrowingFunction<TInput, TResult, TException> target,
            Combiner<TInput, TResult> retryIf
    ) throws TException {
        // A count below 1 still runs the target once, and retryIf is never called in that case.
        if (retries < 1) {
            return target.apply(input);
        }

        TResult result;

        // With retries = 3, the target runs at most three times. It stops early once retryIf
        // returns null, and the last result is returned.
        do {
            result = target.apply(input);
            input = retryIf.combine(input, result);
        } while (input != null && --retries >= 1);

        return result;
    }
}
