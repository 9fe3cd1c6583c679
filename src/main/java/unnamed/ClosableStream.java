/*
 * Lets a wrapper around a java.util.stream BaseStream be used in try-with-resources, where close
 * just closes the wrapped stream.
 */
package unnamed;

import java.io.Closeable;
import java.util.stream.BaseStream;

public interface ClosableStream<T, S extends ClosableStream<T, S, B>, B extends BaseStream<T, B>> extends Closeable {
    B getStream();

    @Override // java.io.Closeable, java.lang.AutoCloseable
    default void close() {
        getStream().close();
    }
}
