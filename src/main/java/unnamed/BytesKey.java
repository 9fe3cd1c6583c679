/*
 * Wraps a byte array through ByteArrayBase and supplies its own default bytes.
 */
package unnamed;

final class BytesKey extends ByteArrayBase {

    BytesKey(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] getDefaultBytes() {
        return ByteConverter.toBytes("");
    }
}
