package unnamed;

/**
 * R is also the type argument handed to Function2.
 */
public interface TwoArgFunction<P1, P2, R> extends Function2<R> {
    R invoke(P1 p1, P2 p2);
}
