/*
 * A consumer whose accept may throw IOException. acceptAll feeds each given value to one consumer
 * through StreamUtils3, and noop returns one shared do-nothing instance that can be cast to any
 * type because it never reads its value.
 */
package unnamed;

import java.io.IOException;

@FunctionalInterface
public interface IoConsumer<T>
{
    public static final IoConsumer<?> NOOP = value -> {};
    
    void accept(final T value) throws IOException;
    
    @SafeVarargs
    static <T> void acceptAll(final IoConsumer<T> ioConsumer, final T... ts) throws StreamException {
        StreamUtils3.forEachOrThrow(StreamUtils3.of(ts), ioConsumer);
    }
    
    static <T> IoConsumer<T> noop() {
        return (IoConsumer<T>)IoConsumer.NOOP;
    }
}
