/*
 * Converts an int to and from four big-endian bytes at an offset; for example, 0x01020304 is
 * written as 01 02 03 04.
 */
package unnamed;

public abstract class ByteUtils3 {

    public static int readBigEndianInt(byte[] b, int off) {
        // Masking each byte with 0xFF stops sign extension, so a byte 0x80 contributes 128 rather
        // than -128.
        return b[off + 3] & 0xFF | (b[off] & 0xFF) << 24 | (b[off + 1] & 0xFF) << 16 | (b[off + 2] & 0xFF) << 8;
    }

    public static void writeBigEndianInt(int v, byte[] b, int off) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
