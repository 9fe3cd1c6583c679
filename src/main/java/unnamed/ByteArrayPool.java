package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stream helpers of the newer SDKs: quiet closing, copying through one buffer, and reading or
 * writing a whole stream as bytes, text or lines (UTF-8 where no charset is named).
 */
public final class ByteArrayPool {

    private static final int BUFFER_SIZE = 8192;

    private ByteArrayPool() {
    }

    /** Length of an array; 0 for null. */
    public static int getLength(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /** Receives the IOException of a close and may rethrow it. */
    public interface CloseErrorHandler {
        void accept(IOException e) throws IOException;
    }

    /** Closes the stream; an IOException goes to the handler, when there is one. */
    public static void closeStream(Closeable closeable, CloseErrorHandler handler)
            throws IOException {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (handler != null) {
                handler.accept(e);
            }
        }
    }

    public static void closeInputStream(InputStream input) {
        closeQuietly(input);
    }

    public static void closeOutputStream(OutputStream output) {
        closeQuietly(output);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeStream(closeable, null);
        } catch (IOException ignored) {
            // no handler, nothing is thrown
        }
    }

    /** Copies the stream; -1 when more than Integer.MAX_VALUE bytes were copied. */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        return count > Integer.MAX_VALUE ? -1 : (int) count;
    }

    public static long copyLarge(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long count = 0;
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /** Copies the stream as text of the named charset; null means UTF-8. */
    public static void copyToWriter(InputStream input, Writer output, String charset)
            throws IOException {
        Reader reader = new InputStreamReader(input,
                charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset));
        char[] buffer = new char[BUFFER_SIZE];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
    }

    public static List<String> readLines(InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        List<String> lines = new ArrayList<>();
        String line;
        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }
        return lines;
    }

    public static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copyLarge(input, output);
        return output.toByteArray();
    }

    public static String readString(InputStream input) throws IOException {
        return new String(readBytes(input), StandardCharsets.UTF_8);
    }

    public static void writeString(String text, OutputStream output) throws IOException {
        if (text != null) {
            output.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void writeBytes(byte[] data, OutputStream output) throws IOException {
        if (data != null) {
            output.write(data);
        }
    }
}
