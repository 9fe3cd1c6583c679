/*
 * Static helper wrapping a Clock2 in a ResultWrapper.
 */
package unnamed;

public abstract class ResultAdapter {
    static ResultWrapper<?> wrap(Clock2 clock) {
        return ResultWrapper.of(clock);
    }
}
