package unnamed;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;

public class StreamUtils {

    /**
     * A null iterator gives an empty stream. Otherwise the result is a sequential, ordered stream
     * of unknown size that consumes the iterator lazily.
     */
    public static <E> Stream<E> fromIterator(Iterator<E> iterator) {
        if (iterator == null) {
            return Stream.empty();
        }

        Spliterator<E> spliterator = Spliterators.spliteratorUnknownSize(iterator, Spliterator.ORDERED);
        return java.util.stream.StreamSupport.stream(spliterator, false);
    }

    @SafeVarargs
    public static <T> Stream<T> of(T... items) {
        // A null array yields an empty stream rather than failing.
        if (items == null) {
            return Stream.empty();
        }

        return Stream.of(items);
    }

}
