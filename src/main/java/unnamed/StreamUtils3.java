/*
 * Static helpers for streams and IO consumers. forEachOrThrow calls forEachWithHandler with a
 * handler that returns the exception unchanged. forEachWithHandler runs the consumer through
 * ThrowingStream.forEachCollectingErrors and passes StreamElementException's constructor as the
 * error factory. streamOf turns a null array into an empty stream, and orNoop replaces a null
 * consumer with IoConsumer.noop().
 */
package unnamed;

import java.io.IOException;
import java.util.function.BiFunction;
import java.util.stream.Stream;

final class StreamUtils3 {
    static final Object LOCK = new Object();

    static <T> void forEachOrThrow(Stream<T> stream,
            IoConsumer<T> consumer) throws StreamException {
        forEachWithHandler(stream, consumer, (count, exception) -> exception);
    }

    static <T> void forEachWithHandler(Stream<T> stream,
            IoConsumer<T> consumer,
            BiFunction<Integer, IOException, IOException> handler) throws StreamException {
        ThrowingStream.of(stream).forEachCollectingErrors(consumer, StreamElementException::new);
    }

    @SafeVarargs
    static <T> Stream<T> streamOf(T... values) {
        if (values == null) {
            return Stream.empty();
        }
        return Stream.of(values);
    }

    static <T> IoConsumer<T> orNoop(IoConsumer<T> consumer) {
        if (consumer != null) {
            return consumer;
        }
        return IoConsumer.noop();
    }
}
