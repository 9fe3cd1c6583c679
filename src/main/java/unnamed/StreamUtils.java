/*
 * Stream helpers. Two methods build java.util.stream Streams and return an empty stream for null
 * input. The rest forward stream IO to ByteArrayPool unchanged.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;

public class StreamUtils {

    /**
     * Elements are pulled from the iterator lazily as the stream is read, so the iterator should
     * not be used elsewhere at the same time. false makes the stream sequential, and ORDERED keeps
     * the iteration order.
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
        // of((Object[]) null) gives an empty stream, where Stream.of would throw
        // NullPointerException.
        if (items == null) {
            return Stream.empty();
        }

        return Stream.of(items);
    }

    /** Stream IO of the older SDKs; the work is ByteArrayPool's. */
    public static void closeQuietly(Closeable closeable) {
        ByteArrayPool.closeQuietly(closeable);
    }

    /**
     * copy reports its count as an int, while copyLarge reports it as a long.
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        return ByteArrayPool.copy(input, output);
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        return ByteArrayPool.copyLarge(input, output);
    }

    public static void copyToWriter(InputStream input, Writer output, String charset) throws IOException {
        ByteArrayPool.copyToWriter(input, output, charset);
    }

    public static List<String> readLines(InputStream input) throws IOException {
        return ByteArrayPool.readLines(input);
    }

    public static byte[] readBytes(InputStream input) throws IOException {
        return ByteArrayPool.readBytes(input);
    }

    public static String readString(InputStream input) throws IOException {
        return ByteArrayPool.readString(input);
    }

    public static void writeString(String text, OutputStream output) throws IOException {
        ByteArrayPool.writeString(text, output);
    }

    public static void writeBytes(byte[] data, OutputStream output) throws IOException {
        ByteArrayPool.writeBytes(data, output);
    }

}
