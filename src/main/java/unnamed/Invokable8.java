package unnamed;

import kotlin.Function;

/**
 * 8-ary function.
 */
public interface Invokable8<P1, P2, P3, P4, P5, P6, P7, P8, R>
    extends Function<R> {
}
