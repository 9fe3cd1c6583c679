package unnamed;

import kotlin.Function;

/**
 * R is also the type argument handed to Function.
 */
public interface TwoArgFunction<P1, P2, R> extends Function<R> {
    R invoke(P1 p1, P2 p2);
}
