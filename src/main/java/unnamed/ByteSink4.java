/*
 * Byte output that also exposes headers and can write single bytes, byte ranges, blobs and
 * strings, with flushing.
 */
package unnamed;

import java.io.IOException;

public interface ByteSink4 {
    Headers getHeaders();
    void write(int singleByte) throws IOException;
    void write(byte[] buffer, int offset, int length) throws IOException;
    void flush() throws IOException;
    void writeBlob(CharBuffer2 charBuffer2) throws IOException;
    void writeString(String string) throws IOException;
}
