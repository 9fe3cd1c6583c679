package unnamed;

/**
 * A no-argument function that returns an R.
 */
public interface Callback2<R> extends Function2<R> {
    R invoke();
}
