/*
 * Function taking one parameter of type P1 and returning R.
 */
package unnamed;

public interface ContextFunction<P1, R> extends Function<R> {
    R invoke(P1 param);
}
