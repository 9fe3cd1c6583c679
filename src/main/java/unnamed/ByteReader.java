/*
 * Declares a bulk read into a byte range that reports failures as ZipException2.
 */
package unnamed;

public interface ByteReader {
    int read(byte[] b, int off, int len) throws ZipException2;
}
