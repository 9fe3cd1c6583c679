package unnamed;

/**
 * An iterable that can chain several iterables as if they were a single one.
 */
public abstract class ChainedIterable<E> implements Iterable<E> {

    private final LazyValue<Iterable<E>> sources = LazyValue.empty();

    protected ChainedIterable() {
        super();
    }

    /**
     * Both arguments are checked before chaining; the varargs array built for this call is not
     * shared with the caller.
     */
    public static <T> ChainedIterable<T> concat(Iterable<? extends T> first, Iterable<? extends T> second) {
        return chain(first, second);
    }

    /**
     * Chains the given {@code Iterable} objects together as if they were a
     * single object. The array is used as given, without a copy.
     *
     * @param <T> the type
     * @param sources array of iterables to be chained
     * @return never {@code null}
     */
    @SuppressWarnings("unchecked")
    private static <T> ChainedIterable<T> chain(Iterable<? extends T>... sources) {
        // Every source is checked before the iterable is built. The array is kept as given, so a
        // caller passing its own array sees later changes to it.
        for (Iterable<? extends T> source : sources) {
            ArgumentChecks.checkArgument(source);
        }

        return new ArrayChainedIterable<T>(sources);
    }

    private Iterable<E> resolveIterable() {
        return this.sources.orElse(this);
    }

    @Override
    public String toString() {
        return if3.d(resolveIterable());
    }
}
